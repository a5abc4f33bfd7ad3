/*
 * Each test compares ids in the app's generated R class with those in the library R classes of
 * FlexibleRatingBar and XEditText. Any mismatch in a styleable array, in an index into it, or in
 * an attr or drawable id fails the test.
 */
package com.welrarix.commonui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The checked-in R classes of the FlexibleRatingBar and XEditText widgets must match the ids aapt
 * gives their resources (pinned in res/values/public.xml), or their attributes read nothing.
 */
public class PinnedResourceIdsTest {


    /**
     * assertArrayEquals checks the styleable arrays element by element, so the attribute ids must
     * match in the same order. The index constants and the strokeWidth attr id must also be equal.
     */
    @Test
    public void flexibleRatingBarAttributes() {
        assertArrayEquals(com.chinamobile.gz.mobileom.R.styleable.FlexibleRatingBar,
                tornetra.flexibleratingbar.R.styleable.FlexibleRatingBar);
        assertEquals(com.chinamobile.gz.mobileom.R.styleable.FlexibleRatingBar_colorFillOn,
                tornetra.flexibleratingbar.R.styleable.FlexibleRatingBar_colorFillOn);
        assertEquals(com.chinamobile.gz.mobileom.R.styleable.FlexibleRatingBar_polygonVertices,
                tornetra.flexibleratingbar.R.styleable.FlexibleRatingBar_polygonVertices);
        assertEquals(com.chinamobile.gz.mobileom.R.attr.strokeWidth, tornetra.flexibleratingbar.R.attr.strokeWidth);
    }

    /**
     * The two drawables are checked as well as the styleable array and the x_disableEmoji index,
     * since the widget needs their ids to find its clear and show-password icons.
     */
    @Test
    public void xEditTextAttributesAndIcons() {
        assertArrayEquals(com.chinamobile.gz.mobileom.R.styleable.XEditText, com.xw.repo.R.styleable.XEditText);
        assertEquals(com.chinamobile.gz.mobileom.R.styleable.XEditText_x_disableEmoji,
                com.xw.repo.R.styleable.XEditText_x_disableEmoji);
        assertEquals(com.chinamobile.gz.mobileom.R.drawable.x_et_svg_ic_clear_24dp,
                com.xw.repo.R.drawable.x_et_svg_ic_clear_24dp);
        assertEquals(com.chinamobile.gz.mobileom.R.drawable.x_et_svg_ic_show_password_24dp,
                com.xw.repo.R.drawable.x_et_svg_ic_show_password_24dp);
    }
}
