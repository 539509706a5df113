package com.lorbeno.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.chat.GroupChatActivityNew;
import com.lorbeno.fragments.courses.CourseHomeFragment;
import com.lorbeno.gradebook.data.responses.GradeBookModel;
import com.lorbeno.gradebook.ui.adapter.GradeBookMainAdapter;
import com.lorbeno.gradebook.ui.fragment.GradeBookFragment;
import com.lorbeno.gradebook.ui.fragment.TierBottomSheetFragment;
import com.lorbeno.model.SharedPref;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Trigonometry's Gradebook tab loads auth → tiers → grades → progress and shows Asha's card, the weighted grades
 * and the tiers sheet; switching the chat's course to Geometry, the tab follows it.
 */
public class GradeBookTest extends CourseTokenTestBase {

    @Test
    public void gradesAndTiers() throws Exception {
        loginAsha();
        Lorbeno app = Lorbeno.getInstance();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntentFromMyCourse(
                app, pid, SharedPref.getSpecificGroup(app, pid, GROUP), "crs_trig")).setup().get();
        settle(2000);
        ViewPager pager = chat.findViewById(R.id.viewpager);
        RecyclerView list = gradebook(pager);

        // User card, tiers, grades table, certificate (enabled for the course).
        assertEquals(4, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Trigonometry", text(card, R.id.txt_course_title));
        assertEquals("UID: 1", text(card, R.id.txt_uuid));
        assertEquals(new SimpleDateFormat("d MMM yyyy").format(new Date()), text(card, R.id.txt_start_on_date));
        // Trigonometry's graded work, half the weight each: 18/20 and 7/10 make 45 + 35 = 80%.
        assertEquals("80.0%", text(card, R.id.txt_total_grades_perc));
        RecyclerView table = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recyclerview_table);
        assertEquals("45.0%", text(table.getChildAt(0), R.id.txt_table_grade));

        // The tiers sheet names them by place: Tier 1 first.
        GradeBookFragment trig = (GradeBookFragment) tab(pager, pager.getCurrentItem());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_info).performClick();
        settle(300);
        TierBottomSheetFragment tiers = (TierBottomSheetFragment) tiersSheet(trig);
        RecyclerView tierRows = tiers.requireView().findViewById(R.id.recycler_view_tier);
        assertEquals("Tier 1", text(tierRows.getChildAt(0), R.id.txt_tier_head));
        assertEquals("Marks: 75% - 100%", text(tierRows.getChildAt(0), R.id.txt_marks_range));
        tiers.requireView().findViewById(R.id.img_close).performClick();
        settle(300);

        // To the course tab and back: the closed sheet stays closed.
        pager.setCurrentItem(1, false);
        settle(300);
        gradebook(pager);
        assertNull(tiersSheet(trig));

        // Geometry in the same chat: the tab shows its (empty) gradebook, not Trigonometry's.
        CourseHomeFragment home = (CourseHomeFragment) tab(pager, 1);
        pager.setCurrentItem(1, false);
        home.changeCourseAndRefreshPage("crs_geometry");
        settle(2000);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(2000);
        Fragment geometry = tab(pager, pager.getCurrentItem());
        assertTrue(geometry instanceof GradeBookFragment && geometry != trig);
        assertEquals(View.VISIBLE, geometry.requireView().findViewById(R.id.layout_gradebook_empty).getVisibility());
    }

    /** Built without a tiers model, the adapter still binds the tiers row: its marker keeps its place. */
    @Test
    public void tiersRowWithoutTiers() throws Exception {
        loginAsha();
        Lorbeno app = Lorbeno.getInstance();
        GroupChatActivityNew chat = Robolectric.buildActivity(GroupChatActivityNew.class, GroupChatActivityNew.getIntentFromMyCourse(
                app, pid, SharedPref.getSpecificGroup(app, pid, GROUP), "crs_trig")).setup().get();
        settle(2000);
        ViewPager pager = chat.findViewById(R.id.viewpager);
        RecyclerView list = gradebook(pager);
        GradeBookFragment trig = (GradeBookFragment) tab(pager, pager.getCurrentItem());
        GradeBookModel model = ReflectionHelpers.getField(trig, "gradeBookModel");
        GradeBookMainAdapter noTiers = new GradeBookMainAdapter(chat, null, model, null, null, null, pid, null, null, null,
                null, trig.gradeBookTiersViewModel, trig.gradeBookCourseAuthViewModel);
        RecyclerView.ViewHolder row = noTiers.createViewHolder(list, noTiers.getItemViewType(1));
        noTiers.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.img_done).getVisibility());
    }

    /** The Gradebook tab (the last) shown, its list laid out. */
    private RecyclerView gradebook(ViewPager pager) throws Exception {
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(2000);
        RecyclerView list = tab(pager, pager.getCurrentItem()).requireView().findViewById(R.id.recyclerview_gradeBook);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static Fragment tab(ViewPager pager, int position) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    private static Fragment tiersSheet(GradeBookFragment gradebook) {
        for (Fragment f : gradebook.getChildFragmentManager().getFragments()) {
            if (f instanceof TierBottomSheetFragment && f.isAdded()) {
                return f;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
