package com.lorbeno.courses2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbeno.Lorbeno;
import com.lorbeno.R;
import com.lorbeno.activity.MediaSettingsActivity;
import com.lorbeno.gradebook.data.responses.GradeBookModel;
import com.lorbeno.gradebook.ui.fragment.GradeBookFragment;
import com.lorbeno.gradebook.ui.fragment.TierBottomSheetFragment;
import com.lorbeno.model.Group;
import com.lorbeno.model.SharedPref;
import com.lorbeno.model.course.Course;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J16: the gradebook loads auth → tiers → grades → progress and shows the weighted grade and the tiers sheet. */
public class GradeBookTest extends Courses2TestBase {

    @Test
    public void gradesAndTiers() throws Exception {
        loginAsha();
        Lorbeno app = Lorbeno.getInstance();
        String token = courseToken("crs_trig");
        GradeBookModel status = offMain(() -> Lorbeno.getCourseServer().checkGradeBookAvailability(app.getString(R.string.GRADEBOOK_STATUS),
                token, "crs_trig", SharedPref.getAccountId(app), GROUP, pid, Lorbeno.getVersionName()).execute().body());
        Course course = new Course();
        course.setId("crs_trig");
        course.setName("Trigonometry");
        FragmentActivity host = Robolectric.buildActivity(MediaSettingsActivity.class).setup().get();
        GradeBookFragment gradebook = GradeBookFragment.newInstance(status, token, pid, "crs_trig", GROUP, course, new Group());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gradebook).commitNow();
        settle(2000);

        RecyclerView list = gradebook.requireView().findViewById(R.id.recyclerview_gradeBook);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // User card, tiers, grades table, certificate (enabled for the course).
        assertEquals(4, list.getAdapter().getItemCount());
        // Trigonometry's graded work, half the weight each: 18/20 and 7/10 make 80%.
        TextView total = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_total_grades_perc);
        assertEquals("80.0%", total.getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_info).performClick();
        settle(300);
        boolean tiersShown = false;
        for (androidx.fragment.app.Fragment f : gradebook.getChildFragmentManager().getFragments()) {
            tiersShown |= f instanceof TierBottomSheetFragment;
        }
        assertTrue("tiers sheet shown", tiersShown);
    }
}
