/*
 * Supplies AppCompat tint color lists for drawable resource ids, plus helpers that build button
 * color lists, a star rating layer drawable and a tinting color filter. The tint path needs an
 * instance made with kind 3: getTintList tests individual ids first and then scans that instance's
 * int arrays. Instances from the view constructors answer getRoot instead, and putMetadata and
 * build read the same fields as event properties. The static helpers keep no state and need no
 * instance.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.graphics.ColorUtils;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import goodtime.training.wod.timer.R;

import java.util.HashMap;

import nl.dionsegijn.konfetti.KonfettiView;
import tint.ThemeColors;
import transport.EventPayload;
import transport.TransportEvent;

/**
 * Shared holder: the same fields serve as the views of two layout bindings, as the tint id tables
 * (kind 3) and as the properties of a transport event builder.
 */
public final class TintListProvider implements ViewBinding {
    /**
     * Selects the getRoot branch and, when it is 3, fills the id tables; the two view constructors
     * set it to 0 and 1.
     */
    public final int kind;
    public Object transportName;
    public Object code;
    public Object encodedPayload;
    public Object eventMillis;
    public Object uptimeMillis;
    public Object autoMetadata;

    public TintListProvider(ScrollView scrollView, ConstraintLayout constraintLayout, TextView textView, Chip buttonView, ChipGroup tagList, TextView totalTime) {
        this.kind = 0;
        // The scroll view is stored in transportName, which getRoot returns for kind 0.
        this.transportName = scrollView;
        this.code = constraintLayout;
        this.encodedPayload = textView;
        this.uptimeMillis = buttonView;
        this.autoMetadata = tagList;
        this.eventMillis = totalTime;
    }

    public TintListProvider(ConstraintLayout constraintLayout, FloatingActionButton addButton, TextView emptyView, KonfettiView confetti, LinearLayout container, SessionFormBinding formContainer) {
        this.kind = 1;
        // Kind 1 stores the constraint layout in code, which getRoot returns for any kind other
        // than 0.
        this.code = constraintLayout;
        this.transportName = addButton;
        this.encodedPayload = emptyView;
        this.eventMillis = confetti;
        this.uptimeMillis = container;
        this.autoMetadata = formContainer;
    }

    public TintListProvider(int kind) {
        this.kind = kind;
        // Only kind 3 loads the tables; any other value leaves all six object fields null.
        switch (kind) {
            case 3:
                this.transportName = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
                // In getTintList, ids in code get colorControlNormal, ids in uptimeMillis get the
                // default tint list and ids in autoMetadata get the checkable-button tint list.
                this.code = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
                this.encodedPayload = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
                this.eventMillis = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
                this.uptimeMillis = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
                this.autoMetadata = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
                return;
            default:
                return;
        }
    }

    /**
     * Linear scan that returns true on the first match. An empty array gives false, and a null
     * array throws NullPointerException from the loop.
     */
    public static boolean contains(int[] ids, int id) {
        for (int candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * ColorStateList picks the first state set that the view's state matches, so EMPTY_STATE_SET
     * must stay last as the fallback. Focused and pressed both composite the theme highlight over
     * the base color. With a base of 0, as for borderless buttons, the base is transparent and
     * only the highlight color remains.
     */
    public static ColorStateList buttonColorStateList(Context context, int baseColor) {
        int highlightColor = ThemeColors.themeColor(context, R.attr.colorControlHighlight);
        return new ColorStateList(new int[][]{ThemeColors.DISABLED_STATE_SET, ThemeColors.FOCUSED_STATE_SET, ThemeColors.PRESSED_STATE_SET, ThemeColors.EMPTY_STATE_SET}, new int[]{ThemeColors.disabledThemeColor(context, R.attr.colorButtonNormal), ColorUtils.compositeColors(highlightColor, baseColor), ColorUtils.compositeColors(highlightColor, baseColor), baseColor});
    }

    public static LayerDrawable starLayerDrawable(ResourceManagerInternal drawableLoader, Context context, int sizeRes) {
        // Target edge length in pixels; for example, a dimension that resolves to 16 px gives
        // 16×16 star bitmaps.
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        Drawable starDrawable = drawableLoader.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStarDrawable = drawableLoader.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable bitmapDrawable;
        BitmapDrawable bitmapDrawable2;
        // A bitmap drawable already at the target size is reused; otherwise the drawable is drawn
        // into a new size×size ARGB_8888 bitmap. In both cases the progress layer is a separate
        // BitmapDrawable over the same bitmap, so it can take its own tile mode.
        if (starDrawable instanceof BitmapDrawable && starDrawable.getIntrinsicWidth() == size && starDrawable.getIntrinsicHeight() == size) {
            bitmapDrawable = (BitmapDrawable) starDrawable;
            bitmapDrawable2 = new BitmapDrawable(bitmapDrawable.getBitmap());
        } else {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            starDrawable.setBounds(0, 0, size, size);
            starDrawable.draw(canvas);
            bitmapDrawable = new BitmapDrawable(bitmapCreateBitmap);
            bitmapDrawable2 = new BitmapDrawable(bitmapCreateBitmap);
        }
        // Repeating horizontally lets the progress layer show several stars across wider bounds
        // instead of stretching one.
        bitmapDrawable2.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable bitmapDrawable3;
        if (halfStarDrawable instanceof BitmapDrawable && halfStarDrawable.getIntrinsicWidth() == size && halfStarDrawable.getIntrinsicHeight() == size) {
            bitmapDrawable3 = (BitmapDrawable) halfStarDrawable;
        } else {
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapCreateBitmap);
            halfStarDrawable.setBounds(0, 0, size, size);
            halfStarDrawable.draw(canvas);
            bitmapDrawable3 = new BitmapDrawable(bitmapCreateBitmap);
        }
        // The layers are ordered background, secondaryProgress, then progress on top, and each
        // gets the id that progress bars look up.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bitmapDrawable, bitmapDrawable3, bitmapDrawable2});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        return layerDrawable;
    }

    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode) {
        // mutate() gives the drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource; a null mode falls back to SRC_IN.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, mode == null ? PorterDuff.Mode.SRC_IN : mode));
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                // Kind 0 roots at the scroll view; every other kind casts code to
                // ConstraintLayout.
                return (ScrollView) this.transportName;
            default:
                return (ConstraintLayout) this.code;
        }
    }

    public void putMetadata(String key, String value) {
        // autoMetadata must already hold a HashMap: null throws IllegalStateException, and a value
        // of another type fails the cast.
        HashMap autoMetadata = (HashMap) this.autoMetadata;
        if (autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        autoMetadata.put(key, value);
    }

    public TransportEvent build() {
        // Each missing property appends its name with a leading space. For example, null
        // eventMillis and uptimeMillis give "Missing required properties: eventMillis
        // uptimeMillis".
        String missing = this.transportName == null ? " transportName" : "";
        if (this.encodedPayload == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (this.eventMillis == null) {
            missing = missing + " eventMillis";
        }
        if (this.uptimeMillis == null) {
            missing = missing + " uptimeMillis";
        }
        if (this.autoMetadata == null) {
            missing = missing + " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        // Once every checked property is present, the fields are cast to the event's types, so a
        // field holding another type throws ClassCastException here.
        return new TransportEvent((String) this.transportName, (Integer) this.code, (EventPayload) this.encodedPayload, (Long) this.eventMillis, (Long) this.uptimeMillis, (HashMap) this.autoMetadata);
    }

    public ColorStateList getTintList(Context context, int resId) {
        // Single ids are tested before the tables, so an id that is both named here and listed in
        // a table gets the result of its explicit test.
        if (resId == R.drawable.abc_edit_text_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resId == R.drawable.abc_switch_track_mtrl_alpha) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] stateColors = new int[3];
            ColorStateList thumbColors = ThemeColors.themeColorStateList(context, R.attr.colorSwitchThumbNormal);
            // Without a stateful theme list, the disabled color comes from disabledThemeColor;
            // with one, the disabled and default colors are read from that list. The checked color
            // is colorControlActivated in both cases. The order disabled, checked, empty keeps the
            // empty set as the fallback.
            if (thumbColors == null || !thumbColors.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                stateColors[0] = ThemeColors.disabledThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                stateColors[1] = ThemeColors.themeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                stateColors[2] = ThemeColors.themeColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                states[0] = ThemeColors.DISABLED_STATE_SET;
                stateColors[0] = thumbColors.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATE_SET;
                stateColors[1] = ThemeColors.themeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATE_SET;
                stateColors[2] = thumbColors.getDefaultColor();
            }
            return new ColorStateList(states, stateColors);
        }
        if (resId == R.drawable.abc_btn_default_mtrl_shape) {
            return buttonColorStateList(context, ThemeColors.themeColor(context, R.attr.colorButtonNormal));
        }
        if (resId == R.drawable.abc_btn_borderless_material) {
            return buttonColorStateList(context, 0);
        }
        if (resId == R.drawable.abc_btn_colored_material) {
            return buttonColorStateList(context, ThemeColors.themeColor(context, R.attr.colorAccent));
        }
        if (resId == R.drawable.abc_spinner_mtrl_am_alpha || resId == R.drawable.abc_spinner_textfield_background_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_spinner);
        }
        // These lookups cast fields to int[], so they require a kind 3 instance; the other
        // constructors leave views or null in these fields.
        if (contains((int[]) this.code, resId)) {
            return ThemeColors.themeColorStateList(context, R.attr.colorControlNormal);
        }
        if (contains((int[]) this.uptimeMillis, resId)) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_default);
        }
        if (contains((int[]) this.autoMetadata, resId)) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (resId == R.drawable.abc_seekbar_thumb_material) {
            return AppCompatResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        // Null is returned when no branch or table covers the id.
        return null;
    }
}
