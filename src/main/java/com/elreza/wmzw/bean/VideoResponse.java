/*
 * Holds one listing response: a status code and message, a data string, a page of rows and a total
 * count, all set and read through plain accessors. Each Row is one entry with cover, title, links,
 * author, flags and counts; it implements Serializable, so it can be put whole into a Bundle or
 * Intent extra. Only Row has a constructor that fills fields; VideoResponse relies on its setters
 * or on whatever decodes it.
 */
package com.elreza.wmzw.bean;

import java.io.Serializable;
import java.util.List;

public class VideoResponse {
    private int code;
    private String data;
    private String msg;
    /**
     * Stays null until setRows is called, so a caller that iterates it must handle null.
     */
    private List<Row> rows;
    /**
     * Kept as given and not derived from rows, so it can differ from rows.size().
     */
    private int total;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public List<Row> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so a Row holds no reference to a VideoResponse and can be serialized on
     * its own.
     */
    public static class Row implements Serializable {
        private String adId;
        private int adFlag;
        private String adType;
        private String author;
        private String avatar;
        private String categoryId;
        private String categoryName;
        private int collectionFlag;
        private String coverImage;
        private String description;
        /**
         * Held as text, so any parsing into a number of seconds is left to the caller.
         */
        private String duration;
        private int freeFlag;
        private String keywords;
        private String link;
        private int shareFlag;
        private int shareNum;
        /**
         * A boxed Boolean, so it can be null as well as true or false; unboxing a null from
         * getShow into a boolean throws NullPointerException.
         */
        private Boolean isShow;
        private int sort;
        private String sourceLink;
        private String tags;
        private String title;
        private int upVote;
        private String userId;
        private String userName;
        private int videoId;

        public static final int TEXT = 0;
        public static final int IMG = 1;

        public int getAdFlag() {
            return adFlag;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdType() {
            return adType;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCollectionFlag() {
            return collectionFlag;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getDescription() {
            return description;
        }

        public String getDuration() {
            return duration;
        }

        public int getFreeFlag() {
            return freeFlag;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getLink() {
            return link;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public int getShareNum() {
            return shareNum;
        }

        /**
         * The accessors drop the "is" prefix of the field, so bean tools see this property as
         * "show".
         */
        public Boolean getShow() {
            return isShow;
        }

        public int getSort() {
            return sort;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }

        public int getUpVote() {
            return upVote;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getVideoId() {
            return videoId;
        }

        public void setAdFlag(int adFlag) {
            this.adFlag = adFlag;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCollectionFlag(int collectionFlag) {
            this.collectionFlag = collectionFlag;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFreeFlag(int freeFlag) {
            this.freeFlag = freeFlag;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        public void setShow(Boolean show) {
            isShow = show;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpVote(int upVote) {
            this.upVote = upVote;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVideoId(int videoId) {
            this.videoId = videoId;
        }

        /**
         * Sets only eight fields; the others keep defaults, null for strings and 0 for ints. It is
         * the only constructor, so new Row() with no arguments does not compile.
         */
        public Row(String coverImage, String title, String link, String sourceLink, String author, int videoId, String duration, Boolean isShow) {
            this.coverImage = coverImage;
            this.title = title;
            this.link = link;
            this.sourceLink = sourceLink;
            this.author = author;
            this.videoId = videoId;
            this.duration = duration;
            this.isShow = isShow;
        }
    }
}
