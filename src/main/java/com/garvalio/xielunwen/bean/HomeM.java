/*
 * Mirrors the home response as three lists of nested beans: banners, news items and categories.
 * Each bean is a plain set of string fields with getters and setters. Only CateBean is
 * Serializable, so among these beans only a category can go into an intent or bundle as it is. A
 * banner or news item has to be passed on field by field.
 */
package com.garvalio.xielunwen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The home page (index/index): banners, the first news page and the categories.
 */
public class HomeM {
    /**
     * Each list stays null until its setter is called, so check it before iterating.
     */
    private List<BannerBean> banner;
    private List<NewsBean> news;
    private List<CateBean> cate;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    /**
     * A banner image and the article it opens.
     */
    public static class BannerBean {
        private String img;
        /**
         * An article id rather than an address, paired with img so that one entry both shows a
         * picture and names what a tap opens.
         */
        private String linkId;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLinkId() {
            return linkId;
        }

        public void setLinkId(String linkId) {
            this.linkId = linkId;
        }
    }

    /**
     * An article or video in a news list.
     */
    public static class NewsBean {
        private String id;
        private String title;
        private String author;
        private String addTime;
        /**
         * A list, not one string, so one item can carry several pictures. Check its size before
         * reading an index.
         */
        private List<String> img;
        /**
         * Together with vedioImg, this is what a video item adds over an article.
         */
        private String vedio;
        private String vedioImg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        /** Image URLs, none to three. */
        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        /** Video URL, empty for an article. */
        public String getVedio() {
            return vedio;
        }

        public void setVedio(String vedio) {
            this.vedio = vedio;
        }

        /** Video cover URL. */
        public String getVedioImg() {
            return vedioImg;
        }

        public void setVedioImg(String vedioImg) {
            this.vedioImg = vedioImg;
        }
    }

    /**
     * A home category; type "0" article category, "1" plagiarism check, "2" literature download, "3" PPT making.
     */
    public static class CateBean implements Serializable {
        private String id;
        private String name;
        private String img;
        /**
         * A string code, so compare it with equals against "0" to "3". Using == on strings
         * compares references, not text.
         */
        private String type;
        /**
         * Also a string flag. Writing "1".equals(isCheck) makes a null value count as unchecked
         * instead of throwing.
         */
        private String isCheck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /** "1" marks the checked category. */
        public String getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(String isCheck) {
            this.isCheck = isCheck;
        }
    }
}
