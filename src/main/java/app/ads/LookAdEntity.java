package app.ads;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The daily watch-an-ad unlocks (table lookad): for each of the three gated screens, the day it
 * was last unlocked (dateN) and whether it was (lookFlagN == 1).
 */
@Entity(tableName = "lookad")
public class LookAdEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public String date1;
    public String date2;
    public String date3;
    public int lookFlag1;
    public int lookFlag2;
    public int lookFlag3;

    public LookAdEntity(int id, String date1, String date2, String date3, int lookFlag1, int lookFlag2, int lookFlag3) {
        this.id = id;
        this.date1 = date1;
        this.date2 = date2;
        this.date3 = date3;
        this.lookFlag1 = lookFlag1;
        this.lookFlag2 = lookFlag2;
        this.lookFlag3 = lookFlag3;
    }

    public void setDate1(String date1) { this.date1 = date1; }
    public void setDate2(String date2) { this.date2 = date2; }
    public void setDate3(String date3) { this.date3 = date3; }
    public void setLookFlag1(int lookFlag1) { this.lookFlag1 = lookFlag1; }
    public void setLookFlag2(int lookFlag2) { this.lookFlag2 = lookFlag2; }
    public void setLookFlag3(int lookFlag3) { this.lookFlag3 = lookFlag3; }
}
