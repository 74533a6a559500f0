/*
 * Builds, once at class initialization, a HashMap from tag strings such as layout/activity_main_0
 * to the matching R.layout id boxed as an Integer, so a layout resource can be looked up by its
 * tag. A tag that is not listed gives null from get.
 */
package app.binding;

import goodtime.training.wod.timer.R;

import java.util.HashMap;

// Layout tags mapped to their layout resource ids.
public abstract class LayoutIds {
    /**
     * The initial capacity of 12 matches the twelve entries put below. The map is public and
     * mutable, so any caller can change it.
     */
    public static final HashMap layoutIds = new HashMap(12);
    static {
        // Each key is the layout file name with a layout/ prefix and an _0 suffix. A new layout
        // needs a key of the same form, or lookups by that tag return null.
        layoutIds.put("layout/activity_main_0", Integer.valueOf(R.layout.activity_main));
        layoutIds.put("layout/button_view_0", Integer.valueOf(R.layout.button_view));
        layoutIds.put("layout/content_main_0", Integer.valueOf(R.layout.content_main));
        layoutIds.put("layout/dialog_add_to_statistics_0", Integer.valueOf(R.layout.dialog_add_to_statistics));
        layoutIds.put("layout/dialog_edit_completed_workout_0", Integer.valueOf(R.layout.dialog_edit_completed_workout));
        layoutIds.put("layout/fragment_custom_0", Integer.valueOf(R.layout.fragment_custom));
        layoutIds.put("layout/row_drawer_0", Integer.valueOf(R.layout.row_drawer));
        layoutIds.put("layout/row_drawer_green_0", Integer.valueOf(R.layout.row_drawer_green));
        layoutIds.put("layout/section_edit_text_views_0", Integer.valueOf(R.layout.section_edit_text_views));
        layoutIds.put("layout/section_finished_workout_0", Integer.valueOf(R.layout.section_finished_workout));
        layoutIds.put("layout/text_input_layout_section_large_0", Integer.valueOf(R.layout.text_input_layout_section_large));
        layoutIds.put("layout/text_input_layout_section_medium_0", Integer.valueOf(R.layout.text_input_layout_section_medium));
    }
}
