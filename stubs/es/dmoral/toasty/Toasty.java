// Stand-in for Toasty (es.dmoral.toasty): toasts with a coloured rounded background, an optional
// icon and coloured text. The presets use the placeholder icon ic_info_outline_white_48dp; their
// colours tell them apart (error red, warning amber, success green, normal dark grey).
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int ERROR_COLOR = 0xFFD50000;
    private static final int WARNING_COLOR = 0xFFFFA900;
    private static final int SUCCESS_COLOR = 0xFF388E3C;
    private static final int NORMAL_COLOR = 0xFF353A3E;

    public static Toast normal(Context context, CharSequence message, int duration) {
        return normal(context, message, duration, null);
    }

    public static Toast normal(Context context, CharSequence message, int duration, Drawable icon) {
        return custom(context, message, icon, TEXT_COLOR, NORMAL_COLOR, duration, icon != null, true);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, presetIcon(context), TEXT_COLOR, ERROR_COLOR, duration, withIcon, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, presetIcon(context), TEXT_COLOR, WARNING_COLOR, duration, withIcon, true);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return custom(context, message, presetIcon(context), TEXT_COLOR, SUCCESS_COLOR, duration, withIcon, true);
    }

    /** A toast of message; tintColor colours the background when shouldTint, else it is dark grey. */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int textColor, int tintColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : NORMAL_COLOR);
        layout.setBackground(background);
        // When withIcon is true but icon is null, this stub simply leaves the icon out, unlike
        // Toasty, which throws an IllegalArgumentException.
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density));
            params.rightMargin = padding / 2;
            layout.addView(iconView, params);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTextSize(16);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        return toast;
    }

    private static Drawable presetIcon(Context context) {
        return context.getResources().getDrawable(R.drawable.ic_info_outline_white_48dp);
    }
}
