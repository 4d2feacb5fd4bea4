/*
 * Gathers in one object a status flag and message, the HomeUser, the institute's name, image and
 * contact strings, several integer flags, the current PscExamResult, an ExamStatusModel, and lists
 * of banners, news, announcements, current affairs and achievements. Only getters exist, so each
 * field keeps Java's default (false, 0 or null) until it is filled from outside. Nothing here
 * gives a list an empty default, so a caller must check each list for null before iterating.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class HomeResponse {
    private boolean status;
    private String message;
    private HomeUser user;
    private String institute_name;
    private String institute_image;
    private String institute_contact;
    /**
     * payment_status, ad_status and omrStatus are plain ints with no coded meaning defined here,
     * and 0 is also what an unset field reads as.
     */
    private int payment_status;
    private int ad_status;
    private int omrStatus;
    private String allkerala_link;
    private PscExamResult pscExam;
    private ExamStatusModel exam_status;
    private List<HomeBanner> banner;
    /**
     * news and announcements share the HomeNews type and differ only in which field holds them.
     */
    private List<HomeNews> news;
    private List<HomeNews> announcements;
    private List<HomeCurrentAffairResult> current_affairs;
    private List<HomeAchievement> achievements;
    private int app_version;
    private int expired;
    private int expire_days;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public HomeUser getUser() {
        return user;
    }

    public String getInstitute_name() {
        return institute_name;
    }

    public String getInstitute_image() {
        return institute_image;
    }

    public String getInstitute_contact() {
        return institute_contact;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public int getAd_status() {
        return ad_status;
    }

    public int getOmrStatus() {
        return omrStatus;
    }

    public String getAllkerala_link() {
        return allkerala_link;
    }

    public PscExamResult getPscExam() {
        return pscExam;
    }

    public ExamStatusModel getExam_status() {
        return exam_status;
    }

    public List<HomeBanner> getBanner() {
        return banner;
    }

    public List<HomeNews> getNews() {
        return news;
    }

    public List<HomeNews> getAnnouncements() {
        return announcements;
    }

    public List<HomeCurrentAffairResult> getCurrent_affairs() {
        return current_affairs;
    }

    public List<HomeAchievement> getAchievements() {
        return achievements;
    }

    public int getApp_version() {
        return app_version;
    }

    public int getExpired() {
        return expired;
    }

    public int getExpire_days() {
        return expire_days;
    }
}
