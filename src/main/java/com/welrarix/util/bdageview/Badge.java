package com.welrarix.util.bdageview;

import android.view.View;

/**
 * A number or short text drawn over a corner of another view. Setters return the badge so calls
 * chain.
 */
public interface Badge {

    Badge bindTarget(View targetView);

    /**
     * 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+".
     */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeText(String badgeText);

    Badge setBadgeTextSize(float size, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);
}
