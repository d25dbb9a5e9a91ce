/*
 * Holds one word entry that Realm stores and Gson maps by field name: its spelling, pronunciation,
 * accent, romaji, audit fields, excerpt, tags and flags. A title string is built from the
 * spelling, pronunciation and accent in one of three orders chosen by DisplayType. Brief text and
 * example lists come from the Details attached to this word. Those Details live in a field Realm
 * ignores; they are filled either by setTempDetails or by a lazy query on the word's primary key,
 * but only while the object is managed and valid.
 */
package com.zalveno.obvitec.core.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import m4.DetailsQuery;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 「词」数据模型类
@SuppressWarnings({"WeakerAccess"})
public class Wort extends RealmObject implements DataModel {
    // Primary key, returned by getPk and replaced by setPk; getTempDetails also uses it to find
    // this word's Details.
    @PrimaryKey
    @SerializedName("objectId")
    private String objectId;

    @SerializedName("spell")
    private String spell; //写法

    @SerializedName("pron")
    private String pron; //发音

    @SerializedName("accent")
    private String accent; //声调

    @SerializedName("romaji")
    private String romaji; //罗马字

    @SerializedName("createdBy")
    private String createdBy; //创建者

    @SerializedName("updatedBy")
    private String updatedBy; //更新者

    @SerializedName("createdAt")
    private Date createdAt; //创建时间

    @SerializedName("updatedAt")
    private Date updatedAt; //更新时间

    @SerializedName("excerpt")
    private String excerpt; //摘录

    @SerializedName("tags")
    private String tags; //标签

    // Boxed, so it can be null when a record omits it; isDirty() reads null as false.
    @SerializedName("isDirty")
    private Boolean isDirty;

    @SerializedName("langEnv")
    private String langEnv; //语言环境

    // Boxed and returned as is by getTrash, so callers may receive null.
    @SerializedName("isTrash")
    private Boolean isTrash; //是否已删除

    @SerializedName("libId")
    private String libId;

    @SerializedName("status")
    private String status;

    // Not persisted. Works as a cache: it is filled on first use by getTempDetails, or directly by
    // setTempDetails.
    @Ignore
    private List<Details> tempDetails;

    public Wort() {
        objectId = "";
    }

    public Wort(String objectId) {
        this.objectId = "";
        this.objectId = objectId;
    }

    // Copies the primary key and every persisted field. tempDetails is not copied, so the new
    // object must load or be given its own Details.
    public Wort(Wort source) {
        objectId = "";
        this.objectId = source.objectId;
        copyFromOther(source);
    }

    // Copies every persisted field except objectId and leaves tempDetails as it is. The Date
    // fields are assigned by reference, so both objects share the same Date instances.
    public void copyFromOther(Wort source) {
        spell = source.spell;
        pron = source.pron;
        accent = source.accent;
        romaji = source.romaji;
        createdBy = source.createdBy;
        updatedBy = source.updatedBy;
        createdAt = source.createdAt;
        updatedAt = source.updatedAt;
        excerpt = source.excerpt;
        tags = source.tags;
        isDirty = source.isDirty;
        langEnv = source.langEnv;
        isTrash = source.isTrash;
        libId = source.libId;
        status = source.status;
    }

    @Override
    public String getPk() {
        return objectId;
    }

    public void setPk(String pk) {
        objectId = pk;
    }

    @Override
    public Wort fetchOwner() {
        return this;
    }

    // Null parts count as empty. " | " is added only when the first part is non-empty. The accent
    // follows after one space. An unknown displayType falls through to the SpellFirst branch.
    public String titleWithDisplayType(int displayType) {
        String str;
        switch (displayType) {
            case DisplayType.PronFirst: {
                String spell = CommonUtils.nullToEmpty(getSpell());
                String pron = CommonUtils.nullToEmpty(getPron());
                String accent = CommonUtils.nullToEmpty(getAccent());
                // 发音和词是同一个的时候，不重复显示
                boolean pronEqualsSpell = TextUtils.equals(spell, pron);
                StringBuilder sb = new StringBuilder();
                // Example: pron "taberu", spell "食べる", accent "2" gives "taberu | 食べる 2"; with an
                // empty pron it gives "食べる 2".
                sb.append(pron);
                if (!TextUtils.isEmpty(spell) && !pronEqualsSpell) {
                    if (!TextUtils.isEmpty(pron)) {
                        sb.append(" | ");
                    }
                    sb.append(spell);
                }
                if (!TextUtils.isEmpty(accent)) {
                    sb.append(" ");
                    sb.append(accent);
                }
                str = sb.toString();
                break;
            }
            // Unlike the other two branches, romaji is not compared with spell, so equal values
            // appear twice, e.g. "neko | neko".
            case DisplayType.RomajiFirst: {
                String spell = CommonUtils.nullToEmpty(getSpell());
                String romaji = CommonUtils.nullToEmpty(getRomaji());
                String accent = CommonUtils.nullToEmpty(getAccent());
                StringBuilder sb = new StringBuilder();
                sb.append(romaji);
                if (!TextUtils.isEmpty(spell)) {
                    if (!TextUtils.isEmpty(romaji)) {
                        sb.append(" | ");
                    }
                    sb.append(spell);
                }
                if (!TextUtils.isEmpty(accent)) {
                    sb.append(" ");
                    sb.append(accent);
                }
                str = sb.toString();
                break;
            }
            case DisplayType.SpellFirst:
            default: {
                String spell = CommonUtils.nullToEmpty(getSpell());
                String pron = CommonUtils.nullToEmpty(getPron());
                String accent = CommonUtils.nullToEmpty(getAccent());
                // Example: spell "ねこ", pron "ねこ", accent "" gives just "ねこ", because the equal
                // pronunciation is skipped.
                boolean pronEqualsSpell = TextUtils.equals(spell, pron);
                StringBuilder sb = new StringBuilder();
                sb.append(spell);
                if (!TextUtils.isEmpty(pron) && !pronEqualsSpell) {
                    if (!TextUtils.isEmpty(spell)) {
                        sb.append(" | ");
                    }
                    sb.append(pron);
                }
                if (!TextUtils.isEmpty(accent)) {
                    sb.append(" ");
                    sb.append(accent);
                }
                str = sb.toString();
                break;
            }
        }
        return str;
    }

    @Override
    public String formalTitle() {
        // Always uses the SpellFirst ordering, whatever display setting is in force elsewhere.
        return titleWithDisplayType(DisplayType.SpellFirst);
    }

    @Override
    public String generateBrief() {
        // A non-empty stored excerpt takes priority; only when it is null or empty is text built
        // from the Details.
        String excerpt = getExcerpt();
        if (!TextUtils.isEmpty(excerpt)) {
            return excerpt;
        }
        return generateBriefInner();
    }

    public String generateBriefInner() {
        // The length is checked before each append, so the result can pass 50 characters. For
        // example, briefs of 40 and 30 characters give 70, and the loop stops only at the next
        // check.
        final int approximateLength = 50;
        StringBuilder sb = new StringBuilder();
        for (Details details : getTempDetails()) {
            if (sb.length() > approximateLength) {
                break;
            }
            sb.append(details.generateBrief());
        }
        return sb.toString();
    }

    // Flattens the entries in order: Details, then their Subdetails, then each Subdetails'
    // examples.
    public ArrayList<Example> allExamples() {
        ArrayList<Subdetails> subDetails = allSubdetails();
        ArrayList<Example> examples = new ArrayList<>();
        for (Subdetails sub : subDetails) {
            examples.addAll(sub.getTempExamples());
        }
        return examples;
    }

    public ArrayList<Subdetails> allSubdetails() {
        ArrayList<Subdetails> subDetails = new ArrayList<>();
        List<Details> details = getTempDetails();
        for (Details detail : details) {
            subDetails.addAll(detail.getTempSubdetails());
        }
        return subDetails;
    }

    // Returns null when no example exists; otherwise picks the entry at the index that
    // CommonUtils.randomInt gives for the list size.
    public Example randomExample() {
        ArrayList<Example> examples = allExamples();
        if (examples.size() > 0) {
            int rand = CommonUtils.randomInt(examples.size());
            return examples.get(rand);
        }
        return null;
    }

    // ***** START Getters *****

    public String getSpell() {
        return spell;
    }

    public String getPron() {
        return pron;
    }

    public String getAccent() {
        return accent;
    }

    public String getRomaji() {
        return romaji;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Date getCreatedAt() {
        return CommonUtils.nowIfNull(createdAt); // 通常 createdAt 不会是 null，万一不小心遇到了先急救一下
    }

    public Date getUpdatedAt() {
        return CommonUtils.nowIfNull(updatedAt); // 通常 updatedAt 不会是 null，万一不小心遇到了先急救一下
    }

    public String getExcerpt() {
        // Any Throwable raised while reading the field is printed, and an empty string is returned
        // instead.
        try {
            return excerpt;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getTags() {
        return tags;
    }

    public boolean isDirty() {
        // Unboxes null as false, so callers never get a NullPointerException here.
        return isDirty != null && isDirty;
    }

    public String getLangEnv() {
        return langEnv;
    }

    public Boolean getTrash() {
        return isTrash;
    }

    public String getLibId() {
        return libId;
    }

    public String getStatus() {
        return status;
    }

    public List<Details> getTempDetails() {
        // Queries only on first use for a managed, valid object, and caches the result even if the
        // object later becomes invalid.
        if (tempDetails == null && isManaged() && isValid()) {
            tempDetails = DetailsQuery.findByWortId(getRealm(), objectId);
        }
        // For an unmanaged object with no Details set, every call returns a new empty list. Items
        // added to that list are therefore not kept.
        return tempDetails == null ? new ArrayList<Details>() : tempDetails;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    // ***** END Getters *****


    // ***** START ONLY Setters *****

    public void setPron(String pron) {
        this.pron = pron;
    }

    public void setAccent(String accent) {
        this.accent = accent;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setDirty(boolean dirty) {
        this.isDirty = dirty;
    }

    public void setLangEnv(String langEnv) {
        this.langEnv = langEnv;
    }

    public void setTrash(Boolean trash) {
        this.isTrash = trash;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Replaces the cache. Passing null lets the next getTempDetails call query again, if the
    // object is managed and valid.
    public void setTempDetails(List<Details> details) {
        tempDetails = details;
    }

    // ***** END ONLY Setters *****

    @Override
    public String toString() {
        // Prints the cached tempDetails field without triggering the lazy query, and leaves out
        // status.
        return "Wort{" +
                "objectId='" + objectId + '\'' +
                ", spell='" + spell + '\'' +
                ", pron='" + pron + '\'' +
                ", accent='" + accent + '\'' +
                ", romaji='" + romaji + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", excerpt='" + excerpt + '\'' +
                ", tags='" + tags + '\'' +
                ", isDirty=" + isDirty +
                ", langEnv='" + langEnv + '\'' +
                ", isTrash=" + isTrash +
                ", libId='" + libId + '\'' +
                ", tempDetails=" + tempDetails +
                '}';
    }

    // Values for titleWithDisplayType. Any other int is treated like SpellFirst.
    public static class DisplayType {

        public static final int SpellFirst = 0;
        public static final int PronFirst = 1;
        public static final int RomajiFirst = 2;

    }
}
