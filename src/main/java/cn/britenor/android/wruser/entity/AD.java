/*
 * Holds a list of top ad entries, each a plain bean of ids, texts, a picture URL and a link URL
 * with getters and setters and no logic.
 */
package cn.britenor.android.wruser.entity;

import java.util.List;

public class AD {

    /**
     * Null until setTopAdList is called; the getter returns this same list, so callers that change
     * it change this object's list.
     */
    private List<TopAdListEntity> topAdList;

    public void setTopAdList(List<TopAdListEntity> topAdList) {
        this.topAdList = topAdList;
    }

    public List<TopAdListEntity> getTopAdList() {
        return topAdList;
    }

    /**
     * Static nested, so entries can be built without an AD instance; ints start at 0 and strings
     * at null until set.
     */
    public static class TopAdListEntity {
        private int activityId;
        private int shopId;
        private String subtitle;
        private String picUrl;
        private int typeid;
        private String title;
        private String linkUrl;

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getTypeid() {
            return typeid;
        }

        public String getSubtitle() {
            return subtitle;
        }


        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }
    }
}
