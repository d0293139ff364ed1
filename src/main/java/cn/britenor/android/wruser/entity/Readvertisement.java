/*
 * Carries the advertisement list, where each entry holds an image and a link as strings. The list
 * is null until set, and nothing here checks or parses the values.
 */
package cn.britenor.android.wruser.entity;

import java.util.List;

/**
 * 广告
 */
public class Readvertisement {
    private List<adlist> list;

    public List<adlist> getList() {
        return list;
    }

    public void setList(List<adlist> list) {
        this.list = list;
    }

    public static class adlist {
        private String img;     //图片
        private String link;    //链接

        public adlist() {
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
