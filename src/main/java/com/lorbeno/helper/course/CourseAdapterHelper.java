/*
 * Maps list positions to numeric view types for a course screen adapter and computes where its
 * chapter rows begin. While in progress, the sections run: notifications, kit, ongoinglive,
 * chapter header, chapter rows with an optional see-more row, emi status, internship, then a final
 * certificate. Once completed, the certificate, internship and emi status move ahead of the
 * chapter header. Each type method adds up the sizes of the sections before a candidate section
 * and tests whether the position falls inside it, so the section order and the shift methods must
 * agree. It also formats total watched video time and styles buttons.
 */
package com.lorbeno.helper.course;

import android.widget.Button;

import com.lorbeno.R;
import com.lorbeno.adapter.course.CourseAdapter;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseChapterStatus;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseNotifications;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CourseAdapterHelper {

    private static final String TAG = "CourseAdapterHelper";
    private boolean isSubscribed = false;
    private boolean isiPaid = false;
    /**
     * mChapterCount is how many chapter rows show before the see-more row while collapsed;
     * itemCount is the adapter's total row count, used to spot the last position.
     */
    private int mChapterCount, itemCount;
    private boolean isCourse = true;
    private boolean isAdaptive;
    private CourseContent.CourseData data;
    /**
     * True once the chapter list is expanded, which moves the see-more row from index
     * mChapterCount to the end of the list.
     */
    private boolean isSeeMoreClicked ;
    private boolean isCourseCompleted;

    /**
     * Flags and counts are fixed here; data is kept by reference, so section sizes are read from
     * it at each call.
     */
    public CourseAdapterHelper(boolean isSubscribed, boolean isiPaid, boolean isAdaptive, boolean isCourseCompleted, boolean isSeeMoreClicked, int mChapterCount, int itemCount, CourseContent.CourseData data) {
        this.isSubscribed = isSubscribed;
        this.isiPaid = isiPaid;
        this.isAdaptive = isAdaptive;
        this.isCourseCompleted = isCourseCompleted;
        this.isSeeMoreClicked = isSeeMoreClicked;
        this.mChapterCount = mChapterCount;
        this.itemCount = itemCount;
        this.data = data;
    }

    // View type for the item at the given position while the course is in progress.
    public int getReturnTypeOnCourseProgress(int position, int pos_shift, boolean cert_enable) {
        // s holds the start offset of the section being tested; each block below recomputes it
        // from the sizes of the sections before it.
        int s = 0;

        // Position 0 is type 44 for an unsubscribed user with isiPaid set, and in adaptive mode.
        if ((position == s && isSubscribed == false && isiPaid == true) || (position == s && isAdaptive == true)) {
            return 44;
        }

        s++;

        // Position 1 is type 5 in the same unsubscribed case; in adaptive mode every position past
        // 0 is 5, so nothing below runs when isAdaptive is true.
        if ((position == s && isSubscribed == false && isiPaid == true) || isAdaptive == true) {
            return 5;
        }

        if (data != null && data.getNotifications() != null) {
            s = 0;
            // isAdaptive is false here, so the two leading rows are skipped only in the
            // unsubscribed, isiPaid case; notification j then sits at position j + 2.
            if (((isSubscribed == false && isiPaid == true)) || isAdaptive) {
                s += 2;
            }

            if (position >= s) {
                for (int j = 0; j < data.getNotifications().size(); j++) {
                    if (j == position - s) {
                        // A type other than these three strings matches no case and lets the
                        // position fall through to later sections.
                        switch (data.getNotifications().get(j).getType()) {
                            case "normal":
                                return 71;
                            case "due":
                                return 72;
                            case "request":
                                return 73;
                        }
                    }
                }
            }
        }


        // Kit rows follow the notifications: with 3 notifications and 2 kit items, positions 3 and
        // 4 are type 8.
        if (data != null && data.getKit() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            if (position >= s && data.getKit().size() > position - s)
                return 8;
        }

        if (data != null && data.getOngoinglive() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            if (position >= s && data.getOngoinglive().size() > position - s)
                return 11;
        }


        // The chapter header, type 4, takes the single position after notifications, kit and
        // ongoinglive.
        if (data != null && data.getChapters() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            if (position == s) {
                return 4;
            }
        }

        if (data != null && data.getChapters() != null) {
            // Chapter rows start at pos_shift. With 8 chapters and mChapterCount 5, collapsed,
            // indices 0 to 4 are type 1 and index 5 is the see-more row, type 6; expanded, indices
            // 0 to 7 are 1 and index 8 is 6. A list no longer than mChapterCount has no see-more
            // row.
            if (position > (pos_shift - 1)) {
                int size = data.getChapters().size();
                int useful_position = position - pos_shift;
                if (size <= mChapterCount && useful_position < size) {
                    return 1;
                }
                else if (isSeeMoreClicked == false && useful_position <= mChapterCount && size > mChapterCount) {
                    if(useful_position >= mChapterCount)
                        return 6;
                    else
                        return 1;
                }
                else if(isSeeMoreClicked == true && useful_position <= size && size > mChapterCount){
                    if(useful_position >= size)
                        return 6;
                    else
                        return 1;
                }
            }
        }


        if (data != null && data.getEmiStatus() != null) {
            // Emi status rows start after the chapter region, whose length uses
            // CourseAdapter.CHAPTER_COUNT_INIT: the header plus all chapters when they fit,
            // otherwise the shown chapters plus one see-more row.
            s = 0;
            s += data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            s += data.getChapters() != null ? 1 : 0;
            if (data.getChapters() != null) {
                if (data.getChapters().size() <= CourseAdapter.CHAPTER_COUNT_INIT) {
                    s += data.getChapters().size();
                } else if (data.getChapters().size() > CourseAdapter.CHAPTER_COUNT_INIT && !isSeeMoreClicked) {
                    s += CourseAdapter.CHAPTER_COUNT_INIT + 1;
                } else if (data.getChapters().size() > CourseAdapter.CHAPTER_COUNT_INIT && isSeeMoreClicked) {
                    s += data.getChapters().size() + 1;
                }
            }
            if (position >= s && data.getEmiStatus().size() > position - s) {
                return 10;
            }
        }

        if (data != null && data.getInternship() != null) {
            // Internship rows come after the emi status rows, with the same chapter region length.
            s = 0;
            s += data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            s += data.getChapters() != null ? 1 : 0;
            if (data.getChapters() != null) {
                if (data.getChapters().size() <= CourseAdapter.CHAPTER_COUNT_INIT) {
                    s += data.getChapters().size();
                } else if (data.getChapters().size() > CourseAdapter.CHAPTER_COUNT_INIT && !isSeeMoreClicked) {
                    s += CourseAdapter.CHAPTER_COUNT_INIT + 1;
                } else if (data.getChapters().size() > CourseAdapter.CHAPTER_COUNT_INIT && isSeeMoreClicked) {
                    s += data.getChapters().size() + 1;
                }
            }
            s += data.getEmiStatus() != null ? data.getEmiStatus().size() : 0;

            if (position >= s && data.getInternship().size() > position - s) {
                return 9;
            }
        }

        // In this layout type 3 is returned only here, for the last position, and it needs
        // chapters and cert_enable.
        if (position == itemCount - 1 && data != null && data.getChapters() != null && cert_enable == true) {
            return 3;
        }


        // 12 is the fallback for any position that no section claims.
        return 12;
    }

    // View type for the item at the given position once the course is completed.
    public int getReturnTypeOnCourseCompletion(int position, int pos_shift, boolean cert_enable) {
        // This layout has no leading rows, so s starts at 0 and notification j is at position j.
        int s = 0;


        if (data != null && data.getNotifications() != null && position >= s) {
            for (int j = 0; j < data.getNotifications().size(); j++) {
                if (j == position - s) {
                    switch (data.getNotifications().get(j).getType()) {
                        case "normal":
                            return 71;
                        case "due":
                            return 72;
                        case "request":
                            return 73;
                    }
                }
            }
        }

        if (data != null && data.getKit() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            if (position >= s && data.getKit().size() > position - s)
                return 8;
        }
        if (data != null && data.getOngoinglive() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            if (position >= s && data.getOngoinglive().size() > position - s)
                return 11;
        }

        // Here the certificate comes right after ongoinglive, ahead of internship, emi status and
        // the chapter header.
        if (data != null && data.getChapters() != null && cert_enable == true) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            if (position == s) {
                return 3;
            }
        }

        if (data != null && data.getInternship() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            // The certificate slot counts only when chapters exist and cert_enable is set,
            // matching the test above.
            if(data.getChapters() != null && cert_enable == true)
                s += 1;
            if (position >= s && data.getInternship().size() > position - s) {
                return 9;
            }
        }
        if (data != null && data.getEmiStatus() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            s += data.getChapters() != null && cert_enable == true ? 1 : 0;
            s += data.getInternship() != null ? data.getInternship().size() : 0;
            if (position >= s && data.getEmiStatus().size() > position - s) {
                return 10;
            }
        }
        if (data != null && data.getChapters() != null) {
            s = data.getNotifications() != null ? data.getNotifications().size() : 0;
            s += data.getKit() != null ? data.getKit().size() : 0;
            s += data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
            // One is added for cert_enable without the chapter test, since chapters are non-null
            // inside this block.
            s += cert_enable == true ? 1 : 0;
            s += data.getInternship() != null ? data.getInternship().size() : 0;
            s += data.getEmiStatus() != null ? data.getEmiStatus().size() : 0;
            if (position == s) {
                return 4;
            }
        }

        // Rows start at pos_shift. With 8 chapters and mChapterCount 5, collapsed, indices 0 to 4
        // are 1 and index 5 is 6. Expanded, rows before itemCount - pos_shift are 1, and index 8
        // is 6 when position equals itemCount - pos_shift. Other indices below size are 1. An
        // index at or past size that nothing above matched is 6 when isCourseCompleted is set,
        // otherwise 12.
        if (data != null && data.getChapters() != null && position > (pos_shift - 1)) {
            int size = data.getChapters().size();
            int useful_position = position - pos_shift;
            if (size <= mChapterCount && useful_position < size) {
                return 1;
            } else if (useful_position < size && useful_position < mChapterCount && size > mChapterCount && isSeeMoreClicked == false) {
                return 1;
            } else if (useful_position < size && size > mChapterCount && useful_position == mChapterCount && isSeeMoreClicked == false) {
                return 6;
            } else if (useful_position < size && size > mChapterCount && position < itemCount - pos_shift && isSeeMoreClicked == true) {
                return 1;
            } else if (useful_position == size && size > mChapterCount && position == itemCount - pos_shift && isSeeMoreClicked == true) {
                return 6;
            } else if (useful_position < size) {
                return 1;
            } else if (isCourseCompleted == true) {
                return 6;
            }
        }

        return 12;
    }

    /**
     * Gives the first chapter row position for the progress layout: notifications, ongoinglive and
     * kit rows plus one for the header. Example: 2 notifications, 1 ongoinglive item, no kit and a
     * chapter list give 4.
     */
    public int getPosShiftOnCourseProgress(int pos_shift) {
        int s = 0;
        s += data != null && data.getNotifications() != null ? data.getNotifications().size() : 0;
        s += data != null && data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
        s += data != null && data.getKit() != null ? data.getKit().size() : 0;
        s += data != null && data.getChapters() != null ? 1 : 0;
        return s;
    }

    /**
     * Gives the first chapter row position for the completion layout, summing every preceding
     * section, the certificate slot and the header. Example: 1 notification, cert_enable on, 2
     * internship items, 1 emi status item and chapters give 1 + 1 + 2 + 1 + 1 = 6.
     */
    public int getPosShiftOnCourseCompletion(int pos_shift, boolean cert_enable) {
        int s = 0;
        s += data != null && data.getNotifications() != null ? data.getNotifications().size() : 0;
        s += data != null && data.getKit() != null ? data.getKit().size() : 0;
        s += data != null && data.getOngoinglive() != null ? data.getOngoinglive().size() : 0;
        s += data != null && data.getChapters() != null && cert_enable == true ? 1 : 0;
        s += data != null && data.getInternship() != null ? data.getInternship().size() : 0;
        s += data != null && data.getEmiStatus() != null ? data.getEmiStatus().size() : 0;
        s += data != null && data.getChapters() != null ? 1 : 0;

        return s;
    }

    /**
     * Turns the total into words, dropping seconds and keeping zero padding: "00:07:30" gives "07
     * minutes ", "01:05:00" gives "01 hr 05 minutes " and "03:20:10" gives "03 hrs 20 minutes ".
     * Each result ends with a space.
     */
    public String getWatchedTime(CourseContent courseContent){

        String val = getTotalWatchedTime(courseContent);
        String[] temp = val.split(":");

        if(Integer.parseInt(temp[0]) == 0) {
            val = temp[1] + " minutes ";
        }else if(Integer.parseInt(temp[0]) == 1){
            val = temp[0] + " hr " + temp[1] + " minutes ";
        }else{
            val = temp[0] + " hrs " + temp[1] + " minutes ";
        }

        return val;
    }

    /**
     * Sums the video lengths of lectures whose key appears in the status map. A key with no
     * lecture or no video length adds nothing, and an empty map leaves "00:00:00".
     */
    private String getTotalWatchedTime(CourseContent courseContent){
        String time = "00:00:00";
        for (Map.Entry<String, CourseChapterStatus> e : courseContent.getData().getStatus().entrySet()) {
            String key = e.getKey();
            CourseChapterStatus obj = e.getValue();

            if (courseContent.getData().getLectures().get(key) != null && courseContent.getData().getLectures().get(key).getVideoLength() != null)
                time = addTime(time, courseContent.getData().getLectures().get(key).getVideoLength());
        }
        return time;
    }

    /**
     * Each value is parsed as a UTC time of day, so its epoch milliseconds equal its duration and
     * the sum formats back as hours, minutes and seconds, with hours not wrapping at 24. Example:
     * "01:30:00" plus "45:00" gives "02:15:00". If either value fails to parse, time1 is returned.
     */
    private String addTime(String time1, String time2) {
        String result = "00:00:00";
        // Lengths of the form "mm:ss" are widened to "00:mm:ss" so the HH:mm:ss pattern can parse
        // them.
        time1 = formatTime(time1);
        time2 = formatTime(time2);
        try {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm:ss");
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The formatter is lenient by default, so a running total of 24 hours or more, such as
            // "26:00:00", still parses to the right milliseconds.
            Date date1 = dateFormatter.parse(time1);
            Date date2 = dateFormatter.parse(time2);
            long sum = date1.getTime() + date2.getTime();
            long secs = sum / 1000;
            result = String.format(Locale.US, "%02d:%02d:%02d", secs / 3600, (secs / 60) % 60, secs % 60);
        } catch (Exception e) {
            e.printStackTrace();
            result = time1;
        }
        return result;
    }

    /**
     * Only a two-part value changes, "45:00" becoming "00:45:00"; three-part and other values pass
     * through unchanged.
     */
    private String formatTime(String time) {
        String result = time;
        String arr[] = time.split(":");
        if(arr.length == 2)
            result = "00:" + arr[0] + ":" + arr[1];
        return result;
    }


    /**
     * Greys the button to 30% opacity and blocks clicks; enableButton restores full opacity and
     * also resets the background drawable.
     */
    public static void disableButton(Button button) {
        button.setEnabled(false);
        button.setAlpha(0.3f);
    }

    public static void enableButton(Button button) {
        button.setEnabled(true);
        button.setAlpha(1f);
        button.setBackgroundResource(R.drawable.blue_full_button);
    }

    /**
     * Counts the rows ahead of the section of the given view type. The isCourseCompleted argument,
     * not the field, picks the layout, and live rows here come from getLivlec. Any type not listed
     * yields 0.
     */
    public int getPosShiftForAdapter(boolean isCourseCompleted, int type){
        int ps = 0;


        if(isCourseCompleted) {
            // In completion order, the certificate (3) follows notifications, kit and livlec.
            // Internship (9) also counts the certificate slot when chapters exist, emi status (10)
            // adds the internship rows, and the header (4) adds one more when emi status exists.
            if (type == 3) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
                ps += data.getLivlec() != null ? data.getLivlec().size() : 0;

            } else if (type == 9) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
                ps += data.getLivlec() != null ? data.getLivlec().size() : 0;
                ps += data.getChapters() != null ? 1 : 0;

            } else if (type == 10) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
                ps += data.getLivlec() != null ? data.getLivlec().size() : 0;
                ps += data.getChapters() != null ? 1 : 0;
                ps += data.getInternship() != null ? data.getInternship().size() : 0;
            } else if (type == 4) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
                ps += data.getLivlec() != null ? data.getLivlec().size() : 0;
                ps += data.getChapters() != null ? 1 : 0;
                ps += data.getInternship() != null ? data.getInternship().size() : 0;
                ps += data.getEmiStatus() != null ? 1 : 0;
            } else if (type == 11) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
            } else if (type == 8) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
            }
        }else{
            // In progress order, the header (4) follows notifications, kit and livlec, ongoinglive
            // (11) follows notifications and kit, and kit (8) follows notifications. Example: 2
            // notifications and 3 kit items put the header at 5 when livlec is null.
            if (type == 4) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
                ps += data.getLivlec() != null ? data.getLivlec().size() : 0;
            } else if (type == 11) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
                ps += data.getKit() != null ? data.getKit().size() : 0;
            } else if (type == 8) {
                ps += data.getNotifications() != null ? data.getNotifications().size() : 0;
            }
        }

        return ps;
    }
}
