package com.garvalio.xielunwen.bean;

import java.util.List;

/**
 * Literature download page (book/book): sites, the service contact and hot keywords; website lists reuse ListBean.
 */
public class FileDownListM {
    private List<ListBean> list;
    private ServiceM service;
    private List<String> keywords;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public ServiceM getService() {
        return service;
    }

    public void setService(ServiceM service) {
        this.service = service;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    /**
     * A site: its title and the page it links to.
     */
    public static class ListBean {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
