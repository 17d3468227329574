/*
 * Holds one cached network response, made of a key, response headers, a data object and a local
 * expiry time, and converts it to and from database rows. toContentValues serializes the headers
 * and data into the "head" and "data" columns, and fromCursor reads them back by the same column
 * names, so both methods must keep those names in step. isExpired judges staleness from a
 * CacheMode and a cache time. The valid flag is neither written to nor read from rows, so it lives
 * only in memory.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

import zensalio.http.HttpHeaders;
import zensalio.utils.SerializeUtils;

/**
 * 网络缓存实体
 */
public class CacheEntity implements Serializable {

    private String key;
    private HttpHeaders responseHeaders; //响应头
    private Object data;                 //数据对象
    private long localExpire;
    /**
     * Not persisted by toContentValues or fromCursor, so an entity rebuilt from a cursor starts
     * with valid false.
     */
    private boolean valid;

    /**
     * Writes four columns: key and localExpire as plain values, and headers and data as serialized
     * bytes.
     */
    public static ContentValues toContentValues(CacheEntity cacheEntity) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("key", cacheEntity.getKey());
        contentValues.put("localExpire", cacheEntity.getLocalExpire());
        contentValues.put("head", SerializeUtils.serialize(cacheEntity.getResponseHeaders()));
        contentValues.put("data", SerializeUtils.serialize(cacheEntity.getData()));
        return contentValues;
    }

    public static CacheEntity fromCursor(Cursor cursor) {
        CacheEntity cacheEntity = new CacheEntity();
        cacheEntity.setKey(cursor.getString(cursor.getColumnIndex("key")));
        cacheEntity.setLocalExpire(cursor.getLong(cursor.getColumnIndex("localExpire")));
        // The head blob is cast straight to HttpHeaders, so a blob holding any other type throws
        // ClassCastException.
        cacheEntity.setResponseHeaders((HttpHeaders) SerializeUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("head"))));
        cacheEntity.setData(SerializeUtils.deserialize(cursor.getBlob(cursor.getColumnIndex("data"))));
        return cacheEntity;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * In DEFAULT mode localExpire is itself the deadline. In every other mode localExpire is a
     * starting point and cacheTime is added to it. For example, localExpire 1000 and cacheTime 500
     * are not expired at now 1400 but are expired at now 1600.
     */
    public boolean isExpired(CacheMode mode, long cacheTime, long now) {
        if (mode == CacheMode.DEFAULT) {
            return getLocalExpire() < now;
        } else {
            if (cacheTime == -1) {
                return false; // -1 表示永不过期
            } else {
                return getLocalExpire() + cacheTime < now;
            }
        }
    }

    public Object getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public HttpHeaders getResponseHeaders() {
        return responseHeaders;
    }

    public long getLocalExpire() {
        return localExpire;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalExpire(long localExpire) {
        this.localExpire = localExpire;
    }

    public void setResponseHeaders(HttpHeaders responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    @Override
    public String toString() {
        return "CacheEntity{" +
                "key='" + key + '\'' +
                ", responseHeaders=" + responseHeaders +
                ", data=" + data +
                ", localExpire=" + localExpire +
                '}';
    }
}
