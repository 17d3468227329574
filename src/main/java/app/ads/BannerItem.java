package app.ads;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A saved person (table entity): type is the row id, title the name, summary the sex, imageUrl the
 * birth date ("yyyy-MM-dd") and link the birth time ("HH:mm"). getDate and getTime read the last two
 * under the names the chart screen uses.
 */
@Entity(tableName = "entity")
public class BannerItem implements Serializable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int type;

    @ColumnInfo(name = "name")
    public String title;

    @ColumnInfo(name = "sex")
    public String summary;

    @ColumnInfo(name = "date")
    public String imageUrl;

    @ColumnInfo(name = "time")
    public String link;

    public BannerItem(int type, String title, String summary, String imageUrl, String link) {
        this.type = type;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return imageUrl;
    }

    public String getTime() {
        return link;
    }
}
