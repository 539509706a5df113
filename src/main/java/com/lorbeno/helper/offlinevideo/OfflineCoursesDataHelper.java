/*
 * Persists downloaded course content in the SnappyDB store as a hierarchy of list objects under
 * derived keys: one list of courses, one list of per-course extras, one chapter list per course
 * id, one lecture list per chapter id, and the profile and group ids per course. addToDatabase
 * writes a lecture and every level above it, reusing any stored chapter so that its lecture id
 * list keeps growing. deleteLecture goes the other way, removing a level once its last child is
 * gone. Each write reads a whole list, changes it in memory and puts it back.
 * getOfflineCourseContent rebuilds a CourseContent that holds only downloaded lectures.
 */
package com.lorbeno.helper.offlinevideo;

import com.lorbeno.helper.SnappyDBHelper;
import com.lorbeno.helper.encryptionhelper.EncryptionHelper;
import com.lorbeno.helper.encryptionhelper.InitialiazeEncryption;
import com.lorbeno.model.course.Course;
import com.lorbeno.model.course.CourseChapterLecture;
import com.lorbeno.model.course.CourseContent;
import com.lorbeno.model.course.CourseLiveLectures;
import com.lorbeno.model.offlinevideo.OfflineChapters;
import com.lorbeno.model.offlinevideo.OfflineCourses;
import com.lorbeno.model.offlinevideo.OfflineDataStoreModel;
import com.lorbeno.model.offlinevideo.OfflineDeleteModel;
import com.lorbeno.model.offlinevideo.OfflineLectures;
import com.lorbeno.model.offlinevideo.OfflineOtherDetails;
import com.lorbeno.model.offlinevideo.OfflineOthers;
import com.lorbeno.model.offlinevideo.OthersObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class OfflineCoursesDataHelper {

    /**
     * Base name for the course list key; with suffixes it also forms the extras list key and the
     * per-course details key.
     */
    public static final String offlineSnappyKey = "OfflineSnappyKey";
    public static final String others_key = "_others";

    /**
     * Every store key in this class is built here, e.g. course id "42" gives "encrypt42"; course
     * ids, chapter ids and fixed names all share this one prefix.
     */
    public static String generateOfflineSnappyKey(String key) {
       return "encrypt"+key;
    }

    /**
     * Stores one downloaded lecture together with its course, extras, chapter and the course's
     * profile and group ids, and always returns true.
     */
    public static boolean addToDatabase(OfflineDataStoreModel offlineDataStoreModel){
        Course course = offlineDataStoreModel.getCourse();
        CourseChapterLecture chapter = offlineDataStoreModel.getChapter();
        CourseChapterLecture lecture = offlineDataStoreModel.getLecture();
        OthersObject othersObject = offlineDataStoreModel.getOthersObject();

        // Must run before addChapter and addLecture: addChapter copies this chapter's id list onto
        // the stored chapter, and addLecture ranks the lecture by its index in that list.
        chapter = getLiveAsLectureInChapter(course, chapter, lecture);

        addCourse(course);
        addOthers(course, othersObject);
        addChapter(course, chapter);
        addLecture(course, chapter, lecture);
        addOtherDetailsRelatedToCourse(offlineDataStoreModel);
        return true;
    }

    /**
     * Returns the stored chapter (or the given one if not stored yet)
     * with the lecture id added to its lecture list
     */
    private static CourseChapterLecture getLiveAsLectureInChapter(Course course, CourseChapterLecture chapter, CourseChapterLecture lecture) {
        String key = generateOfflineSnappyKey(course.getId());
        OfflineChapters offlineChapters = SnappyDBHelper.getObject(key, OfflineChapters.class);
        ArrayList<CourseChapterLecture> chaptersFromDatabase = new ArrayList<>();
        if (offlineChapters != null) {
            chaptersFromDatabase.addAll(offlineChapters.getChapters());
        }
        List<String> lectureIds = new ArrayList<>();
        CourseChapterLecture chapterObject = null;
        // Matches stored chapters by id, ignoring case; lectureIds then refers to the stored
        // chapter's own list, so the add changes it in place. The loop breaks only after an
        // append, so if the id is already listed it keeps scanning and chapterObject stays set to
        // the match.
        for (int index = 0; index < chaptersFromDatabase.size(); index++) {
            // Requires non-null ids on every stored chapter.
            if (chaptersFromDatabase.get(index).getId().equalsIgnoreCase(chapter.getId())) {
                chapterObject = chaptersFromDatabase.get(index);
                lectureIds = chapterObject.getLec();
                if (!lectureIds.contains(lecture.getId())) {
                    lectureIds.add(lecture.getId());
                    break;
                }
            }
        }
        if (chapterObject != null) {
            chapterObject.setLec(lectureIds);
        } else {
            // No stored chapter matched, so the incoming chapter's list is replaced by one holding
            // only this lecture: lecture L5 gives [L5], whatever the chapter listed before.
            lectureIds.add(lecture.getId());
            chapter.setLec(lectureIds);
        }
        return chapterObject != null ? chapterObject : chapter;
    }

    public static boolean addOtherDetailsRelatedToCourse(OfflineDataStoreModel offlineDataStoreModel) {
        // Key is the prefixed base name followed by the raw course id, e.g.
        // "encryptOfflineSnappyKey42"; a later call for the same course overwrites the entry.
        String keyWithPrefix = generateOfflineSnappyKey(offlineSnappyKey) + offlineDataStoreModel.getCourse().getId();
        OfflineOtherDetails offlineOtherDetails = new OfflineOtherDetails(offlineDataStoreModel.getProfileId(), offlineDataStoreModel.getGroupId());
        SnappyDBHelper.put(keyWithPrefix, offlineOtherDetails);
        return true;
    }

    /**
     * Appends the course unless one with the same id (case-sensitive) is already stored; an
     * existing entry is kept as it was, not replaced by the new object.
     */
    public static boolean addCourse(Course course) {
        String key = generateOfflineSnappyKey(offlineSnappyKey);
        OfflineCourses offlineCourses = SnappyDBHelper.getObject(key, OfflineCourses.class);
        ArrayList<Course> courseArrayList = new ArrayList<>();
        if (offlineCourses != null) {
            courseArrayList.addAll(offlineCourses.getCourses());
        }
        if (!isCourseAlreadyPresent(courseArrayList, course)) {
            courseArrayList.add(course);
        }
        OfflineCourses courses = new OfflineCourses(courseArrayList);
        SnappyDBHelper.put(key, courses);
        return true;
    }

    /**
     * Keeps one extras entry per course id, matched ignoring case. An existing entry gets the new
     * others map and crsId copied onto it; otherwise the given object is appended.
     */
    public static boolean addOthers(Course course, OthersObject othersObject) {
        String key = generateOfflineSnappyKey(offlineSnappyKey + others_key);
        OfflineOthers offlineOthers = SnappyDBHelper.getObject(key, OfflineOthers.class);
        ArrayList<OthersObject> list = new ArrayList<>();
        if (offlineOthers != null) {
            list.addAll(offlineOthers.getOthersObjects());
        }
        boolean isAlreadyPresent = false;
        int currentIndex = 0;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getCrsId().equalsIgnoreCase(course.getId())) {
                isAlreadyPresent = true;
                currentIndex = index;
                break;
            }
        }
        if (isAlreadyPresent) {
            list.get(currentIndex).setOthers(othersObject.getOthers());
            list.get(currentIndex).setCrsId(othersObject.getCrsId());
        } else {
            list.add(othersObject);
        }
        OfflineOthers others = new OfflineOthers(list);
        SnappyDBHelper.put(key, others);
        OfflineOthers offlineOthers2 = SnappyDBHelper.getObject(key, OfflineOthers.class);
        return true;
    }

    /**
     * Adds the chapter if its id is new; otherwise it replaces only the stored chapter's lecture
     * id list and keeps its other fields. The list is then sorted by ascending offline position
     * and written back.
     */
    public static boolean addChapter(Course course, CourseChapterLecture chapter) {
        String key = generateOfflineSnappyKey(course.getId());
        OfflineChapters offlineChapters = SnappyDBHelper.getObject(key, OfflineChapters.class);
        ArrayList<CourseChapterLecture> chaptersFromDatabase = new ArrayList<>();
        if (offlineChapters != null) {
            chaptersFromDatabase.addAll(offlineChapters.getChapters());
        }
        if (!isChapterAlreadyPresent(chaptersFromDatabase, chapter)) {
            chaptersFromDatabase.add(chapter);
        } else {
            chaptersFromDatabase.get(getChapterIndex(chaptersFromDatabase, chapter)).setLec(chapter.getLec());
        }
        // Collections.sort is stable, so chapters with equal positions keep their stored order.
        Collections.sort(chaptersFromDatabase, new Comparator<CourseChapterLecture>() {
            public int compare(CourseChapterLecture obj1, CourseChapterLecture obj2) {
                return Integer.valueOf(obj1.getOfflinePosition()).compareTo(obj2.getOfflinePosition());
            }
        });
        OfflineChapters chaptersObject = new OfflineChapters(chaptersFromDatabase);
        SnappyDBHelper.put(key, chaptersObject);
        return true;
    }

    /**
     * Appends the lecture only if its id is new, setting its offline position to its index in the
     * chapter's lecture id list. For example, ids [L1, L3, L7] and lecture L7 give position 2, and
     * an id missing from the list gives -1, which sorts first. Stored lectures keep the positions
     * they were given earlier.
     */
    public static boolean addLecture(Course course, CourseChapterLecture chapter, CourseChapterLecture lecture) {
        String key = generateOfflineSnappyKey(chapter.getId());
        OfflineLectures offlineLectures = SnappyDBHelper.getObject(key, OfflineLectures.class);
        ArrayList<CourseChapterLecture> lecturesFromDatabase = new ArrayList<>();
        if (offlineLectures != null) {
            lecturesFromDatabase.addAll(offlineLectures.getLectures());
        }
        if (!isLectureAlreadyPresent(lecturesFromDatabase, lecture)) {
            lecture.setOfflinePosition(getLecturePositionInChapter(chapter, lecture));
            lecturesFromDatabase.add(lecture);
        }
        Collections.sort(lecturesFromDatabase, new Comparator<CourseChapterLecture>() {
            public int compare(CourseChapterLecture obj1, CourseChapterLecture obj2) {
                return Integer.valueOf(obj1.getOfflinePosition()).compareTo(obj2.getOfflinePosition());
            }
        });
        OfflineLectures lecturesObjects = new OfflineLectures(lecturesFromDatabase);
        SnappyDBHelper.put(key, lecturesObjects);
        return true;
    }

    /**
     * Returns the list held by the stored wrapper, or a new empty list when nothing, or a null
     * list, is stored.
     */
    public static ArrayList<Course> getCourses() {
        String key = generateOfflineSnappyKey(offlineSnappyKey);
        OfflineCourses offlineCourses = SnappyDBHelper.getObject(key, OfflineCourses.class);
        ArrayList<Course> courseArrayList = new ArrayList<>();
        if (offlineCourses != null && offlineCourses.getCourses() != null)
            courseArrayList = offlineCourses.getCourses();
        return courseArrayList;
    }

    /**
     * Finds a course's extras by crsId, ignoring case; returns null when nothing is stored or no
     * entry matches.
     */
    public static OthersObject getOther(Course course) {
        String key = generateOfflineSnappyKey(offlineSnappyKey + others_key);
        OfflineOthers offlineOthers = SnappyDBHelper.getObject(key, OfflineOthers.class);
        OthersObject othersObject = null;
        if (offlineOthers == null) return othersObject;
        for (OthersObject object : offlineOthers.getOthersObjects()) {
            if (object.getCrsId().equalsIgnoreCase(course.getId())) {
                othersObject = object;
                break;
            }
        }
        return othersObject;
    }

    /**
     * Chapters stored for the course, in the offline-position order addChapter left them, or an
     * empty list.
     */
    public static ArrayList<CourseChapterLecture> getChapters(Course course) {
        String key = generateOfflineSnappyKey(course.getId());
        OfflineChapters offlineChapters = SnappyDBHelper.getObject(key, OfflineChapters.class);
        ArrayList<CourseChapterLecture> chaptersFromDatabase = new ArrayList<>();
        if (offlineChapters != null && offlineChapters.getChapters() != null)
            chaptersFromDatabase = offlineChapters.getChapters();
        return chaptersFromDatabase;
    }

    /**
     * Lectures stored under the chapter id, sorted by offline position, or an empty list.
     */
    public static ArrayList<CourseChapterLecture> getLectures(CourseChapterLecture chapter) {
        String key = generateOfflineSnappyKey(chapter.getId());
        OfflineLectures offlineLectures = SnappyDBHelper.getObject(key, OfflineLectures.class);
        ArrayList<CourseChapterLecture> lecturesFromDatabase = new ArrayList<>();
        if (offlineLectures != null && offlineLectures.getLectures() != null)
            lecturesFromDatabase = offlineLectures.getLectures();
        return lecturesFromDatabase;
    }

    /**
     * Removes one downloaded lecture and cascades upward. If the chapter's list holds more than
     * one lecture, only this one is removed; otherwise the chapter's lecture key is deleted and
     * deleteChapter runs, which may in turn delete the course. The encrypted file and its store
     * entry are removed either way. The chapter must have a stored lecture list, and with more
     * than one entry the lecture must be in it, since a -1 index makes remove throw.
     */
    public static boolean deleteLecture(Course course, CourseChapterLecture chapter, CourseChapterLecture thisLecture) {
        String key = generateOfflineSnappyKey(chapter.getId());
        OfflineLectures offlineLectures = SnappyDBHelper.getObject(key, OfflineLectures.class);
        ArrayList<CourseChapterLecture> lecturesFromDatabase = offlineLectures.getLectures();
        if (lecturesFromDatabase.size() > 1) {
            lecturesFromDatabase.remove(getLectureIndex(lecturesFromDatabase, thisLecture));
            OfflineLectures lecture = new OfflineLectures(lecturesFromDatabase);
            SnappyDBHelper.put(key, lecture);
        } else {
            // With a single stored entry the key is dropped without checking that entry's id.
            SnappyDBHelper.delete(key);
            deleteChapter(course, chapter);
        }
        deleteFile(EncryptionHelper.getFileKey(thisLecture.getId()));
        return true;
    }

    /**
     * Same pattern one level up: removes the chapter from the course's chapter list, or deletes
     * that key and the course entry when it was the only chapter. Requires a stored chapter list.
     */
    private static boolean deleteChapter(Course course, CourseChapterLecture chapter) {
        String key = generateOfflineSnappyKey(course.getId());
        OfflineChapters offlineChapters = SnappyDBHelper.getObject(key, OfflineChapters.class);
        ArrayList<CourseChapterLecture> chaptersFromDatabase = offlineChapters.getChapters();

        if (chaptersFromDatabase.size() > 1) {
            chaptersFromDatabase.remove(getChapterIndex(chaptersFromDatabase, chapter));

            OfflineChapters chapterobject = new OfflineChapters(chaptersFromDatabase);
            SnappyDBHelper.put(key, chapterobject);
        } else {
            SnappyDBHelper.delete(key);
            deleteCourse(course);
        }

        return true;
    }

    /**
     * Removes the course from the course list, or deletes the list key when this was the last
     * course. The extras and per-course details entries stay in place.
     */
    private static boolean deleteCourse(Course course) {
        String key = generateOfflineSnappyKey(offlineSnappyKey);
        OfflineCourses offlineCourses = SnappyDBHelper.getObject(key, OfflineCourses.class);
        ArrayList<Course> coursesFromDatabase = offlineCourses.getCourses();

        if (coursesFromDatabase.size() > 1) {
            coursesFromDatabase.remove(getCourseIndex(coursesFromDatabase, course));
            OfflineCourses courses = new OfflineCourses(coursesFromDatabase);
            SnappyDBHelper.put(key, courses);
        } else {
            SnappyDBHelper.delete(key);
        }
        return true;
    }

    /**
     * Exact, case-sensitive id comparison, unlike the index lookups below, which ignore case.
     */
    private static boolean isCourseAlreadyPresent(ArrayList<Course> list, Course course) {
        boolean isPresent = false;
        for (Course courses : list) {
            if (courses.getId().equals(course.getId())) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Case-sensitive id match. A true result means getChapterIndex, which ignores case, will also
     * find the chapter.
     */
    private static boolean isChapterAlreadyPresent(ArrayList<CourseChapterLecture> list, CourseChapterLecture chapter) {
        boolean isPresent = false;
        for (CourseChapterLecture courseChapterLecture : list) {
            if (courseChapterLecture.getId().equals(chapter.getId())) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Case-sensitive id match used by addLecture to skip lectures already stored.
     */
    private static boolean isLectureAlreadyPresent(ArrayList<CourseChapterLecture> list, CourseChapterLecture lecture) {
        boolean isPresent = false;
        for (CourseChapterLecture courseChapterLecture : list) {
            if (courseChapterLecture.getId().equals(lecture.getId())) {
                isPresent = true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Index of the first lecture whose id matches ignoring case, or -1 when none does.
     */
    private static int getLectureIndex(ArrayList<CourseChapterLecture> list, CourseChapterLecture lecture) {
        int lectureIndex = -1;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getId().equalsIgnoreCase(lecture.getId())) {
                lectureIndex = index;
                break;
            }
        }
        return lectureIndex;
    }

    /**
     * Same lookup for chapters; returns -1 when absent.
     */
    private static int getChapterIndex(ArrayList<CourseChapterLecture> list, CourseChapterLecture chapter) {
        int index = -1;
        for (int indx = 0; indx < list.size(); indx++) {
            if (list.get(indx).getId().equalsIgnoreCase(chapter.getId())) {
                index = indx;
                break;
            }
        }
        return index;
    }

    /**
     * Same lookup for courses, used by deleteCourse; returns -1 when absent.
     */
    private static int getCourseIndex(ArrayList<Course> list, Course course) {
        int currentIndex = -1;
        for (int indx = 0; indx < list.size(); indx++) {
            if (list.get(indx).getId().equalsIgnoreCase(course.getId())) {
                currentIndex = indx;
                break;
            }
        }
        return currentIndex;
    }

    /**
     * Index of the lecture id in the chapter's lec list, ignoring case, which becomes the
     * lecture's sort key; -1 when absent.
     */
    private static int getLecturePositionInChapter(CourseChapterLecture chapter, CourseChapterLecture lecture) {
        List<String> lectureIds = chapter.getLec();
        int position = -1;
        for (int index = 0; index < lectureIds.size(); index++) {
            if (lectureIds.get(index).equalsIgnoreCase(lecture.getId())) {
                position = index;
                break;
            }
        }
        return position;
    }

    /**
     * Index of the chapter in the given content's chapter list by id, ignoring case, or -1.
     */
    public static int getChapterPositionInCourseContent(CourseContent courseContent, CourseChapterLecture offlineModel) {
        List<CourseChapterLecture> chapterList = courseContent.getData().getChapters();

        int index = -1;
        for (int position = 0; position < chapterList.size(); position++) {
            if (chapterList.get(position).getId().equalsIgnoreCase(offlineModel.getId())) {
                index = position;
                break;
            }
        }
        return index;
    }

    /**
     * Sets the watched flag on each stored lecture of the chapter whose id matches ignoring case,
     * then writes the whole list back in the same order. Requires a stored lecture list; an
     * unknown id changes no flags but still rewrites the list.
     */
    public static boolean setLectureWatchStatus(boolean isWatched, CourseChapterLecture chapter, CourseChapterLecture thisLecture) {
        String key = generateOfflineSnappyKey(chapter.getId());
        OfflineLectures offlineLectures = SnappyDBHelper.getObject(key, OfflineLectures.class);
        ArrayList<CourseChapterLecture> lecturesFromDatabase = offlineLectures.getLectures();
        ArrayList<CourseChapterLecture> lecturesUpdated = new ArrayList<>();
        for (CourseChapterLecture lecture : lecturesFromDatabase) {
            if (lecture.getId().equalsIgnoreCase(thisLecture.getId())) {
                lecture.setWatchedOffline(isWatched);
            }
            //add lectures back to list
            lecturesUpdated.add(lecture);
        }

        OfflineLectures lecture = new OfflineLectures(lecturesUpdated);
        SnappyDBHelper.put(key, lecture);
        return true;
    }

    /**
     * The encrypted video is the key plus ".eck" in the encryption folder. File.delete returns
     * false instead of throwing when the file is missing, and that result is ignored, so the store
     * entry under the same key is removed either way.
     */
    public static boolean deleteFile(String filekey) {
        File file = new File(InitialiazeEncryption.getVideoEncryptFilePath(), String.format("%s%s", filekey, ".eck"));
        file.delete();
        SnappyDBHelper.delete(filekey);
        return true;
    }

    /**
     * True only when the chapter's stored lectures include the id, ignoring case; false when
     * nothing is stored.
     */
    public static boolean isOfflineLectureAvailable(CourseChapterLecture chapter, String lectureid) {
        String key = generateOfflineSnappyKey(chapter.getId());
        OfflineLectures offlineLectures = SnappyDBHelper.getObject(key, OfflineLectures.class);
        ArrayList<CourseChapterLecture> lecturesFromDatabase = new ArrayList<>();
        if (offlineLectures != null && offlineLectures.getLectures() != null) {
            lecturesFromDatabase.addAll(offlineLectures.getLectures());
            for (CourseChapterLecture lecture : lecturesFromDatabase) {
                if (lecture.getId().equalsIgnoreCase(lectureid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Puts every stored lecture of every stored chapter into an id-to-lecture map, then cuts each
     * chapter's id list down to downloaded ids. Extras come from getOther, or an empty map when
     * none are stored.
     */
    public static CourseContent getOfflineCourseContent(Course course) {
        List<CourseChapterLecture> chapterObj = new ArrayList<>();
        List<String> downloadedLectureIds = new ArrayList<>();
        HashMap<String, CourseChapterLecture> lecObj = new HashMap<>();
        chapterObj.addAll(getChapters(course));
        // Each item here is a chapter; its stored lectures are looked up by the chapter id.
        for (CourseChapterLecture lecture : chapterObj) {
            ArrayList<CourseChapterLecture> lectures = getLectures(lecture);
            for (CourseChapterLecture downloadedLectures : lectures) {
                lecObj.put(downloadedLectures.getId(), downloadedLectures);
                downloadedLectureIds.add(downloadedLectures.getId());
            }
        }

        ArrayList<CourseChapterLecture> chapter = new ArrayList<>();
        for (CourseChapterLecture ch : chapterObj) {
            chapter.add(removeNonDownloadedLecturesFromChapter(ch, downloadedLectureIds));
        }
        CourseContent.CourseData data = new CourseContent.CourseData(chapter, lecObj);
        if (getOther(course) == null) {
            data.setOthers(new HashMap<>());
        } else {
            data.setOthers(getOther(course).getOthers());
        }

        CourseContent courseContent = new CourseContent();
        courseContent.setData(data);
        courseContent.setSuccess(true);
        return courseContent;
    }

    /**
     * Keeps the chapter's lec ids that appear in the downloaded list, in the chapter's own order:
     * lec [L1, L2, L3] with downloaded [L3, L1] gives [L1, L3]. Assignment, link, pdf and quiz
     * lists are emptied. The chapter is changed in place and returned, not written to the store.
     */
    private static CourseChapterLecture removeNonDownloadedLecturesFromChapter(CourseChapterLecture chapter, List<String> downloadedLectures) {
        List<String> downloadedLecturesToBeAdded = new ArrayList<>();
        List<String> lecturesInChapter = chapter.getLec();
        for (String downloadedLectureId : lecturesInChapter) {
            for (String lectureFromList : downloadedLectures) {
                if (downloadedLectureId.equalsIgnoreCase(lectureFromList)) {
                    downloadedLecturesToBeAdded.add(downloadedLectureId);
                }
            }
        }
        chapter.setAsgn(new ArrayList<String>());
        chapter.setLnk(new ArrayList<String>());
        chapter.setPdf(new ArrayList<String>());
        chapter.setQuiz(new ArrayList<String>());
        chapter.setLec(downloadedLecturesToBeAdded);
        return chapter;
    }

    /**
     * Deletes every stored lecture through deleteLecture, so the cascade also clears chapters,
     * courses and files.
     */
    public static boolean deleteAllOfflineDownloads() {
        List<OfflineDeleteModel> offlineDeleteModels = new ArrayList<>();
        ArrayList<Course> downloadedCourses = getCourses();
        for (Course course : downloadedCourses) {
            ArrayList<CourseChapterLecture> downloadedChapters = getChapters(course);
            for (CourseChapterLecture chapter : downloadedChapters) {
                ArrayList<CourseChapterLecture> downloadedLectures = getLectures(chapter);
                for (CourseChapterLecture lecture : downloadedLectures) {
                    offlineDeleteModels.add(new OfflineDeleteModel(lecture, chapter, course));
                }
            }
        }

        // All course, chapter and lecture triples are gathered first because these deletes rewrite
        // and remove the very keys the nested loops above read.
        for (OfflineDeleteModel model : offlineDeleteModels) {
            deleteLecture(model.getCourse(), model.getChapter(), model.getLecture());
        }
        return true;
    }

    /**
     * Copies a live lecture's fields into a lecture object for offline storage: the start time
     * becomes tim and the recording url becomes url. The lecture type, an empty video length and
     * the liveLectureToVideo value are fixed.
     */
    public static CourseChapterLecture convertLiveLecturesIntoLectureObject(CourseLiveLectures courseLiveLectures, String chapterId) {
        CourseChapterLecture courseLiveLecturesAsLectureObjects = new CourseChapterLecture();
        courseLiveLecturesAsLectureObjects.setChapterId(chapterId);
        courseLiveLecturesAsLectureObjects.setId(courseLiveLectures.getId());
        courseLiveLecturesAsLectureObjects.setNm(courseLiveLectures.getNm());
        courseLiveLecturesAsLectureObjects.setDsc(courseLiveLectures.getDsc());
        courseLiveLecturesAsLectureObjects.setTim(courseLiveLectures.getStm());
        courseLiveLecturesAsLectureObjects.setUrl(courseLiveLectures.getRecurl());
        courseLiveLecturesAsLectureObjects.setLectureType(1);
        courseLiveLecturesAsLectureObjects.setVideoLength("");
        courseLiveLecturesAsLectureObjects.setPdf(courseLiveLectures.getPdf());
        courseLiveLecturesAsLectureObjects.setLnk(courseLiveLectures.getLnk());
        courseLiveLecturesAsLectureObjects.setLiveLectureToVideo(7);

        return courseLiveLecturesAsLectureObjects;

    }

    /**
     * Add lectureId to Lecture list
     */
    public static CourseChapterLecture addLiveLectureIdToChapterLecturesArray(String lectureId, CourseChapterLecture chapterObject, Course course) {
        // When the id is already listed, the chapter is returned unchanged.
        if (chapterObject.getLec().contains(lectureId)) {
            return chapterObject;
        } else {
            // The given chapter's list is cleared first, so without a stored copy the result holds
            // only the new id. Stored lec [L1, L2] plus L9 gives [L1, L2, L9]; an unstored chapter
            // gives [L9].
            chapterObject.setLec(new ArrayList<String>());
            CourseChapterLecture courseChapterLecture = getOfflineStoredChapter(course, chapterObject);
            if (courseChapterLecture != null) {
                chapterObject = courseChapterLecture;
            }
            // Appending to a fresh copy means the stored chapter gets a new list instead of having
            // its old one changed.
            List<String> lectureids = new ArrayList<>(chapterObject.getLec());
            lectureids.add(lectureId);
            chapterObject.setLec(lectureids);
        }
        return chapterObject;
    }

    /**
     * First stored chapter of the course whose id matches ignoring case, or null when none is
     * stored.
     */
    public static CourseChapterLecture getOfflineStoredChapter(Course course, CourseChapterLecture courseChapterLecture) {
        String key = generateOfflineSnappyKey(course.getId());
        OfflineChapters offlineChapters = SnappyDBHelper.getObject(key, OfflineChapters.class);
        if (offlineChapters != null) {
            for (CourseChapterLecture thisChapter : offlineChapters.getChapters()) {
                if (thisChapter.getId().equalsIgnoreCase(courseChapterLecture.getId())) {
                    return thisChapter;
                }
            }
        }
        return null;
    }

}
