/*
 * Turns inflated views into data-binding objects for twelve layouts. A static SparseIntArray
 * translates each R.layout id to a local constant; getDataBinder switches on that constant,
 * requires the root view's tag to equal "layout/<name>_0", gathers child views with
 * BaseDataBinding.mapBindings, constructs the matching binding class and primes it by setting
 * dirty flags, registering included bindings, clearing helper tags, storing itself on the root and
 * invalidating. Layouts outside the table yield null so other mappers can answer. getLayoutId maps
 * a tag string back to a layout id, convertBrIdToString names variable ids, and
 * collectDependencies adds the library's base adapter mapper.
 */
package goodtime.training.wod.timer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.multitype.MultiTypeHolder;
import app.ui.binding.BaseDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.ui.binding.ChipIconBinding;
import app.ui.binding.ChipIconBindingImpl;
import app.ui.binding.SectionEditTextViewsBinding;
import app.ui.binding.CompletedSessionSheetBinding;
import app.ui.binding.ContentMainBinding;
import app.ui.binding.EditSessionSheetBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.IconTextBindingImpl;
import app.ui.binding.IconTextViewBinding;
import app.ui.binding.IconTextViewBindingImpl;
import app.ui.binding.IntegerInputBinding;
import app.ui.binding.IntervalTimerSetupBinding;
import app.ui.binding.MainBinding;
import app.ui.binding.MainDrawerBindingImpl;
import app.ui.binding.SessionFormBindingImpl;
import app.ui.binding.SessionListBindingImpl;
import app.ui.binding.TextInputBinding;
import app.ui.binding.TextInputBindingImpl;
import app.ui.binding.TextInputSectionBindingImpl;
import app.ui.binding.TextPairBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding.BindingKeys;
import app.binding.LayoutIds;

import androidx.viewbinding.ViewBindings;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 12 and 0 is never assigned, because SparseIntArray.get returns 0 for
     * a missing key and getDataBinder reads 0 as "not a layout of this mapper".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_BUTTONVIEW = 2;
    private static final int LAYOUT_CONTENTMAIN = 3;
    private static final int LAYOUT_DIALOGADDTOSTATISTICS = 4;
    private static final int LAYOUT_DIALOGEDITCOMPLETEDWORKOUT = 5;
    private static final int LAYOUT_FRAGMENTCUSTOM = 6;
    private static final int LAYOUT_ROWDRAWER = 7;
    private static final int LAYOUT_ROWDRAWERGREEN = 8;
    private static final int LAYOUT_SECTIONEDITTEXTVIEWS = 9;
    private static final int LAYOUT_SECTIONFINISHEDWORKOUT = 10;
    private static final int LAYOUT_TEXTINPUTLAYOUTSECTIONLARGE = 11;
    private static final int LAYOUT_TEXTINPUTLAYOUTSECTIONMEDIUM = 12;
    /**
     * Keyed by generated R.layout id, valued by the local constants above; read by both
     * getDataBinder overloads.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Built in the static initializer so the table is filled before any lookup; the capacity
        // of 12 matches the number of puts.
        SparseIntArray sparseIntArray = new SparseIntArray(12);
        layoutIds = sparseIntArray;
        // The values are written as literals that must stay equal to the LAYOUT_ constants; adding
        // a layout means adding a constant, a put here and a case in getDataBinder, or the new
        // layout silently resolves to null.
        sparseIntArray.put(R.layout.activity_main, 1);
        sparseIntArray.put(R.layout.button_view, 2);
        sparseIntArray.put(R.layout.content_main, 3);
        sparseIntArray.put(R.layout.dialog_add_to_statistics, 4);
        sparseIntArray.put(R.layout.dialog_edit_completed_workout, 5);
        sparseIntArray.put(R.layout.fragment_custom, 6);
        sparseIntArray.put(R.layout.row_drawer, 7);
        sparseIntArray.put(R.layout.row_drawer_green, 8);
        sparseIntArray.put(R.layout.section_edit_text_views, 9);
        sparseIntArray.put(R.layout.section_finished_workout, 10);
        sparseIntArray.put(R.layout.text_input_layout_section_large, 11);
        sparseIntArray.put(R.layout.text_input_layout_section_medium, 12);
    }

    @Override
    public final List collectDependencies() {
        // Returns a one-element list holding the library's base adapter mapper, so the framework's
        // merged mapper also consults it for ids this class does not know.
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Looks the binding-variable id up in BindingKeys.idToName and casts the result to String.
        return (String) BindingKeys.idToName.get(localId);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id absent from the table this yields 0, which skips the whole switch and
        // reaches the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root tag identifies which inflated variant of the layout this view came from; a
            // known layout whose root carries no tag cannot be bound, so it fails immediately
            // instead of returning null.
            Object bindingTag = view.getTag();
            if (bindingTag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through and the
            // order of cases does not matter.
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGADDTOSTATISTICS:
                    // Only the "_0" variant of each layout is recognised; any other tag value
                    // throws, with the received tag in the message.
                    if ("layout/dialog_add_to_statistics_0".equals(bindingTag)) {
                        // The count 25 sizes the array mapBindings fills using the binding class's
                        // includedLayouts and viewIds tables; each index read below is the fixed
                        // slot that view occupies, so the casts only hold while those tables and
                        // this layout agree.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 25,
                                EditSessionSheetBinding.includedLayouts, EditSessionSheetBinding.viewIds);
                        IntegerInputBinding firstIntegerInput = (IntegerInputBinding) bindings[5];
                        IntegerInputBinding secondIntegerInput = (IntegerInputBinding) bindings[6];
                        ConstraintLayout topLayout = (ConstraintLayout) bindings[2];
                        LinearLayout footerLayout = (LinearLayout) bindings[15];
                        ImageButton imageButton = (ImageButton) bindings[11];
                        TextView firstText = (TextView) bindings[12];
                        TextView secondText = (TextView) bindings[19];
                        TextView thirdText = (TextView) bindings[22];
                        CheckedTextView checkedText = (CheckedTextView) bindings[24];
                        ChipGroup firstChipGroup = (ChipGroup) bindings[20];
                        LinearLayout rowsLayout = (LinearLayout) bindings[18];
                        TextInputBinding textInput = (TextInputBinding) bindings[9];
                        IntegerInputBinding thirdIntegerInput = (IntegerInputBinding) bindings[8];
                        IntegerInputBinding fourthIntegerInput = (IntegerInputBinding) bindings[7];
                        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[3];
                        MaterialButton materialButton = (MaterialButton) bindings[13];
                        SectionEditTextViewsBinding chipSection = (SectionEditTextViewsBinding) bindings[4];
                        ChipGroup secondChipGroup = (ChipGroup) bindings[17];
                        EditSessionSheetBinding binding = new EditSessionSheetBinding(component, view,
                                firstIntegerInput, secondIntegerInput, topLayout, footerLayout, imageButton, firstText,
                                secondText, thirdText, checkedText, firstChipGroup, rowsLayout, textInput,
                                thirdIntegerInput, fourthIntegerInput, bottomLayout, materialButton, chipSection,
                                secondChipGroup);
                        // Setting all 64 bits marks every binding expression dirty, so the first
                        // pass evaluates all of them.
                        binding.mDirtyFlags = -1L;
                        // Registers an included layout's binding as a child of this one, so
                        // pending work and the lifecycle owner propagate to it; each
                        // included-binding field gets this call.
                        binding.setContainedBinding(binding.activeTimeDuration);
                        binding.setContainedBinding(binding.activeTimeDurationSeconds);
                        // Clears the helper tag mapBindings used to locate the view, leaving no
                        // stale tag on it.
                        binding.bottomSheet.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        binding.setContainedBinding(binding.notes);
                        binding.setContainedBinding(binding.reps);
                        binding.setContainedBinding(binding.rounds);
                        binding.sectionHeaderLayout.setTag(null);
                        binding.setContainedBinding(binding.sessionTypeChipsLayout);
                        // Stores this binding on the root view so it can later be retrieved from
                        // the view alone.
                        binding.setRootTag(view);
                        // Schedules the first full binding pass; it must come after the child
                        // bindings are registered so they take part in it.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_add_to_statistics is invalid. Received: " + bindingTag);
                case LAYOUT_FRAGMENTCUSTOM:
                    if ("layout/fragment_custom_0".equals(bindingTag)) {
                        // Nine slots for fragment_custom; slots 2 and 3 hold plain TextViews that
                        // are wrapped by hand below rather than by a generated child binding.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 9,
                                SessionListBindingImpl.sIncludes, SessionListBindingImpl.sViewsWithIds);
                        ChipIconBinding firstChipButton = (ChipIconBinding) bindings[4];
                        CardView cardView = (CardView) bindings[0];
                        TextView labelText = (TextView) bindings[7];
                        RecyclerView recyclerView = (RecyclerView) bindings[6];
                        ChipIconBinding secondChipButton = (ChipIconBinding) bindings[5];
                        // Slot 2 can be null when that view is absent from the inflated variant;
                        // the pair is then left null instead of failing, and the same holds for
                        // slot 3.
                        Object firstTextObject = bindings[2];
                        TextPairBinding firstTextPair;
                        if (firstTextObject != null) {
                            TextView firstTextView = (TextView) (View) firstTextObject;
                            // The same TextView is passed twice; the two pairs differ only in the
                            // last argument, 1 here and 0 for the second.
                            firstTextPair = new TextPairBinding(firstTextView, firstTextView, 1);
                        } else {
                            firstTextPair = null;
                        }
                        Object secondTextObject = bindings[3];
                        TextPairBinding secondTextPair;
                        if (secondTextObject != null) {
                            TextView secondTextView = (TextView) (View) secondTextObject;
                            secondTextPair = new TextPairBinding(secondTextView, secondTextView, 0);
                        } else {
                            secondTextPair = null;
                        }
                        SessionListBindingImpl binding = new SessionListBindingImpl(component, view, firstChipButton,
                                cardView, labelText, recyclerView, secondChipButton, firstTextPair, secondTextPair);
                        binding.mDirtyFlags = -1L;
                        binding.setContainedBinding(binding.addButton);
                        // Slot 1 is a tagged ConstraintLayout with no field, so it is only
                        // untagged.
                        binding.cardView.setTag(null);
                        ((ConstraintLayout) bindings[1]).setTag(null);
                        binding.setContainedBinding(binding.saveButton);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_custom is invalid. Received: " + bindingTag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(bindingTag)) {
                        // Thirteen slots for activity_main; slot 2 is an included plain layout
                        // that is checked by child id below instead of being bound by mapBindings.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 13,
                                MainDrawerBindingImpl.sIncludes, MainDrawerBindingImpl.sViewsWithIds);
                        MaterialButton firstButton = (MaterialButton) bindings[11];
                        IconTextViewBinding drawerRowGreen = (IconTextViewBinding) bindings[6];
                        IconTextBinding drawerRowSecond = (IconTextBinding) bindings[5];
                        IconTextBinding drawerRowFirst = (IconTextBinding) bindings[4];
                        ContentMainBinding contentMain = (ContentMainBinding) bindings[3];
                        DrawerLayout drawerLayout = (DrawerLayout) bindings[0];
                        NavigationView navigationView = (NavigationView) bindings[7];
                        MaterialButton secondButton = (MaterialButton) bindings[12];
                        // The progress section is optional as a whole, but if its root exists all
                        // four children (description, image, progress_bar, title) must be present,
                        // checked in that order.
                        Object progressObject = bindings[2];
                        MultiTypeHolder progressSection = null;
                        if (progressObject != null) {
                            View progressView = (View) progressObject;
                            // remembers which required child view was looked up last, for the error message
                            int missingId = R.id.description;
                            TextView description = (TextView) ViewBindings.findChildViewById(progressView, R.id.description);
                            if (description != null) {
                                missingId = R.id.image;
                                // The image and title views are looked up only to prove they
                                // exist; only the description and the progress bar are kept.
                                if ((ImageView) ViewBindings.findChildViewById(progressView, R.id.image) != null) {
                                    missingId = R.id.progress_bar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(progressView, R.id.progress_bar);
                                    if (progressBar != null) {
                                        // The included root itself is passed twice to the holder,
                                        // once as its layout and once in the last view position.
                                        ConstraintLayout progressLayout = (ConstraintLayout) progressView;
                                        missingId = R.id.title;
                                        if ((TextView) ViewBindings.findChildViewById(progressView, R.id.title) != null) {
                                            progressSection = new MultiTypeHolder(progressLayout, description, progressBar, progressLayout, 1);
                                        }
                                    }
                                }
                            }
                            // For example, with description and image found but no progress_bar,
                            // missingId is left at R.id.progress_bar and the message names that
                            // id; a missing title is reported only after the other three were
                            // found.
                            if (progressSection == null) {
                                // getResourceName turns the numeric id into its
                                // "package:type/entry" form, giving a readable message.
                                throw new NullPointerException("Missing required view with ID: "
                                        .concat(progressView.getResources().getResourceName(missingId)));
                            }
                        }
                        MainDrawerBindingImpl binding = new MainDrawerBindingImpl(component, view, firstButton,
                                drawerRowGreen, drawerRowSecond, drawerRowFirst, contentMain, drawerLayout,
                                navigationView, secondButton, progressSection);
                        binding.mDirtyFlags = -1L;
                        binding.setContainedBinding(binding.rowDrawer);
                        binding.setContainedBinding(binding.rowSettings);
                        binding.setContainedBinding(binding.rowStatistics);
                        binding.setContainedBinding(binding.contentMain);
                        binding.drawerLayout.setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + bindingTag);
                case LAYOUT_ROWDRAWERGREEN:
                    if ("layout/row_drawer_green_0".equals(bindingTag)) {
                        // These single-layout bindings are built directly from the view, so the
                        // constructor does its own view mapping and priming.
                        return new IconTextViewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for row_drawer_green is invalid. Received: " + bindingTag);
                case LAYOUT_TEXTINPUTLAYOUTSECTIONLARGE:
                    if ("layout/text_input_layout_section_large_0".equals(bindingTag)) {
                        return new TextInputBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for text_input_layout_section_large is invalid. Received: " + bindingTag);
                case LAYOUT_SECTIONFINISHEDWORKOUT:
                    if ("layout/section_finished_workout_0".equals(bindingTag)) {
                        // The view-id table is null here, so only tagged views and included
                        // layouts fill the six slots.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 6,
                                SessionFormBindingImpl.sIncludes, null);
                        TextInputBinding textInput = (TextInputBinding) bindings[5];
                        IntegerInputBinding firstIntegerInput = (IntegerInputBinding) bindings[4];
                        IntegerInputBinding secondIntegerInput = (IntegerInputBinding) bindings[3];
                        ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
                        ScrollView scrollView = (ScrollView) bindings[0];
                        SessionFormBindingImpl binding = new SessionFormBindingImpl(component, view, textInput,
                                firstIntegerInput, secondIntegerInput, contentLayout, scrollView);
                        binding.mDirtyFlags = -1L;
                        ((LinearLayout) bindings[1]).setTag(null);
                        binding.setContainedBinding(binding.notesInput);
                        binding.setContainedBinding(binding.repsInput);
                        binding.setContainedBinding(binding.roundsInput);
                        binding.formLayout.setTag(null);
                        binding.scrollView.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for section_finished_workout is invalid. Received: " + bindingTag);
                case LAYOUT_CONTENTMAIN:
                    if ("layout/content_main_0".equals(bindingTag)) {
                        // Nine slots for content_main; the four chip slots 1 to 4 are included
                        // button_view layouts, registered below as contained bindings.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 9,
                                MainBinding.includedLayouts, MainBinding.viewIds);
                        BottomNavigationView bottomNavigation = (BottomNavigationView) bindings[8];
                        ChipIconBinding secondChipButton = (ChipIconBinding) bindings[2];
                        ChipIconBinding thirdChipButton = (ChipIconBinding) bindings[3];
                        ChipIconBinding firstChipButton = (ChipIconBinding) bindings[1];
                        ChipIconBinding fourthChipButton = (ChipIconBinding) bindings[4];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        FloatingActionButton actionButton = (FloatingActionButton) bindings[7];
                        MaterialToolbar toolbar = (MaterialToolbar) bindings[6];
                        MainBinding binding = new MainBinding(component, view, bottomNavigation, secondChipButton,
                                thirdChipButton, firstChipButton, fourthChipButton, rootLayout, actionButton, toolbar);
                        binding.mDirtyFlags = -1L;
                        binding.setContainedBinding(binding.addSessionButton);
                        binding.setContainedBinding(binding.favorites);
                        binding.setContainedBinding(binding.filter);
                        binding.setContainedBinding(binding.newSession);
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + bindingTag);
                case LAYOUT_DIALOGEDITCOMPLETEDWORKOUT:
                    if ("layout/dialog_edit_completed_workout_0".equals(bindingTag)) {
                        // Twenty-one slots; as in dialog_add_to_statistics, slots 0 and 1 are
                        // field-less LinearLayouts that are only untagged.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 21,
                                CompletedSessionSheetBinding.includedLayouts, CompletedSessionSheetBinding.viewIds);
                        IntegerInputBinding firstIntegerInput = (IntegerInputBinding) bindings[4];
                        IntegerInputBinding secondIntegerInput = (IntegerInputBinding) bindings[5];
                        ConstraintLayout topLayout = (ConstraintLayout) bindings[2];
                        ImageButton imageButton = (ImageButton) bindings[10];
                        TextView firstText = (TextView) bindings[16];
                        TextView secondText = (TextView) bindings[17];
                        CheckedTextView firstCheckedText = (CheckedTextView) bindings[20];
                        ImageView imageView = (ImageView) bindings[11];
                        CheckedTextView secondCheckedText = (CheckedTextView) bindings[15];
                        TextInputBinding textInput = (TextInputBinding) bindings[8];
                        IntegerInputBinding thirdIntegerInput = (IntegerInputBinding) bindings[7];
                        IntegerInputBinding fourthIntegerInput = (IntegerInputBinding) bindings[6];
                        ConstraintLayout bottomLayout = (ConstraintLayout) bindings[3];
                        MaterialButton materialButton = (MaterialButton) bindings[13];
                        TextView thirdText = (TextView) bindings[12];
                        CompletedSessionSheetBinding binding = new CompletedSessionSheetBinding(component, view,
                                firstIntegerInput, secondIntegerInput, topLayout, imageButton, firstText, secondText,
                                firstCheckedText, imageView, secondCheckedText, textInput, thirdIntegerInput,
                                fourthIntegerInput, bottomLayout, materialButton, thirdText);
                        binding.mDirtyFlags = -1L;
                        binding.setContainedBinding(binding.activeTime);
                        binding.setContainedBinding(binding.activeTimeSeconds);
                        binding.activeTimeSection.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        ((LinearLayout) bindings[1]).setTag(null);
                        binding.setContainedBinding(binding.notes);
                        binding.setContainedBinding(binding.reps);
                        binding.setContainedBinding(binding.rounds);
                        binding.roundsSection.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for dialog_edit_completed_workout is invalid. Received: " + bindingTag);
                case LAYOUT_BUTTONVIEW:
                    if ("layout/button_view_0".equals(bindingTag)) {
                        // button_view has a single bound view and no include or id tables, so the
                        // chip is simply slot 0 of a one-element array.
                        Chip chip = (Chip) BaseDataBinding.mapBindings(component, view, 1, null, null)[0];
                        ChipIconBindingImpl binding = new ChipIconBindingImpl(component, view, chip);
                        binding.mDirtyFlags = -1L;
                        binding.chip.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for button_view is invalid. Received: " + bindingTag);
                case LAYOUT_ROWDRAWER:
                    if ("layout/row_drawer_0".equals(bindingTag)) {
                        return new IconTextBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for row_drawer is invalid. Received: " + bindingTag);
                case LAYOUT_TEXTINPUTLAYOUTSECTIONMEDIUM:
                    if ("layout/text_input_layout_section_medium_0".equals(bindingTag)) {
                        return new TextInputSectionBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for text_input_layout_section_medium is invalid. Received: " + bindingTag);
                case LAYOUT_SECTIONEDITTEXTVIEWS:
                    if ("layout/section_edit_text_views_0".equals(bindingTag)) {
                        // Eighteen slots: the root, three group layouts and eight integer inputs,
                        // with the header text in slot 12.
                        Object[] bindings = BaseDataBinding.mapBindings(component, view, 18,
                                IntervalTimerSetupBinding.sIncludes, IntervalTimerSetupBinding.sViewsWithIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        TextView headerText = (TextView) bindings[12];
                        IntegerInputBinding firstInput = (IntegerInputBinding) bindings[4];
                        IntegerInputBinding secondInput = (IntegerInputBinding) bindings[5];
                        ConstraintLayout firstGroupLayout = (ConstraintLayout) bindings[1];
                        IntegerInputBinding thirdInput = (IntegerInputBinding) bindings[9];
                        IntegerInputBinding fourthInput = (IntegerInputBinding) bindings[11];
                        IntegerInputBinding fifthInput = (IntegerInputBinding) bindings[10];
                        ConstraintLayout secondGroupLayout = (ConstraintLayout) bindings[3];
                        IntegerInputBinding sixthInput = (IntegerInputBinding) bindings[7];
                        IntegerInputBinding seventhInput = (IntegerInputBinding) bindings[6];
                        IntegerInputBinding eighthInput = (IntegerInputBinding) bindings[8];
                        ConstraintLayout thirdGroupLayout = (ConstraintLayout) bindings[2];
                        IntervalTimerSetupBinding binding = new IntervalTimerSetupBinding(component, view, rootLayout,
                                headerText, firstInput, secondInput, firstGroupLayout, thirdInput, fourthInput,
                                fifthInput, secondGroupLayout, sixthInput, seventhInput, eighthInput, thirdGroupLayout);
                        binding.mDirtyFlags = -1L;
                        // Each group layout is untagged in turn next to the inputs it holds; the
                        // order does not affect the result because the full pass only starts with
                        // invalidateAll.
                        binding.rootLayout.setTag(null);
                        binding.setContainedBinding(binding.intervalMinutesInput);
                        binding.setContainedBinding(binding.intervalSecondsInput);
                        binding.firstGroupLayout.setTag(null);
                        binding.setContainedBinding(binding.intervalRoundsInput);
                        binding.setContainedBinding(binding.restSecondsInput);
                        binding.setContainedBinding(binding.hiitSecondsInput);
                        binding.secondGroupLayout.setTag(null);
                        binding.setContainedBinding(binding.hiitMinutesInput);
                        binding.setContainedBinding(binding.hiitRoundsInput);
                        binding.setContainedBinding(binding.hiitRestSecondsInput);
                        binding.thirdGroupLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for section_edit_text_views is invalid. Received: " + bindingTag);
            }
        }
        // Reached only when the layout id is not in the table, leaving the view for another
        // mapper.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // For a multi-root inflation this mapper never builds a binding: a null or empty array, an
        // unknown layout, or a tagged first view all return null.
        if (views != null && views.length != 0) {
            if (layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
                return null;
            }
            // Thrown only when the layout is known and the first root view has no tag, mirroring
            // the single-view check.
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null) {
            return 0;
        }
        tmpVal = (Integer) LayoutIds.layoutIds.get(tag);
        if (tmpVal == null) {
            return 0;
        }
        return tmpVal;
    }
}
