/*
 * A status flag, a message, the institute's name, logo, phone and email, and three lists of
 * MyInsti_Banner, MyInsti_CurrentAffair and MyInsti_News. Compared with InstituteResponse, it has
 * no address or about text but adds these lists. There are only getters, so each list may be null
 * and needs a check before use.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class MyInstiResponse {
    private boolean status;
    private String message;
    private String name;
    private String logo;
    private String phone;
    private String email;
    private List<MyInsti_Banner> banner;
    private List<MyInsti_CurrentAffair> current_affairs;
    private List<MyInsti_News> news;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public List<MyInsti_Banner> getBanner() {
        return banner;
    }

    public List<MyInsti_CurrentAffair> getCurrent_affairs() {
        return current_affairs;
    }

    public List<MyInsti_News> getNews() {
        return news;
    }
}
