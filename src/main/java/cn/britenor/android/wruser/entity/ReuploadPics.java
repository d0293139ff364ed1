/*
 * Holds the address of an uploaded picture as returned by the server, null until set.
 */
package cn.britenor.android.wruser.entity;

/**
 * 上传图片后的地址
 */
public class ReuploadPics {
    private String fileUrl;

    public ReuploadPics() {
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
