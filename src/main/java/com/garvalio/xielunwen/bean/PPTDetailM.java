package com.garvalio.xielunwen.bean;

import java.io.Serializable;

/**
 * A PPT template's detail (book/detail); passed to the pay screen in an intent.
 */
public class PPTDetailM implements Serializable {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The template itself.
     */
    public static class InfoBean implements Serializable {
        private String id;
        private String title;
        private String content;
        private String desc;
        private String price;
        private String download;
        private String createTime;
        private String path;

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

        /** URL of the preview image. */
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /** HTML description. */
        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /** Points, "0" when free. */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /** "1" when this user has downloaded or paid for it. */
        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /** File URL; empty while a paid template is unpaid. */
        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
