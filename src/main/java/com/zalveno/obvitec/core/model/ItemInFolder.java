/*
 * Persists one entry of a folder as a Realm record that Gson can fill and that can cross Android
 * process boundaries as a Parcelable. The entry points at another object through targetId plus an
 * integer targetType code. The nested TargetType class defines those codes and maps model classes
 * to them. Its second static block turns several class lists into int arrays through that map. The
 * Parcel constructor and writeToParcel must read and write the fields in exactly the same order.
 */
package com.zalveno.obvitec.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

//might be one of sentences, examples, words and so on
@SuppressWarnings("unused")
public class ItemInFolder extends RealmObject implements Parcelable{
    /**
     * Holds the integer codes stored in targetType and the code arrays that the static getters
     * hand out; all of it is built once, when the class is first loaded.
     */
    public static class TargetType {
        /**
         * Because targetType is a primitive int, an entry whose type was never set reads as 0,
         * which is this value.
         */
        public static final int TYPE_UNKNOWN = 0;
        // 将废弃
        public static class Deprecated {
            /**
             * These two codes have no entry in ITEM_TYPE_MAP, so none of the supported-type arrays
             * can ever contain them.
             */
            public static final int TYPE_SELF_CREATE_EXAMPLE = 100;
            public static final int TYPE_SELF_CREATE_WORD = 101;
        }

        public final static int TYPE_USER = 1;
        public final static int TYPE_ITEMINFOLDER = 2;
        public final static int TYPE_WEB_BOOKMARK = 10;

        public final static int TYPE_WORD = 102;
        public final static int TYPE_SENTENCE = 120;
        public final static int TYPE_NANEWS = 200;
        public final static int TYPE_EXAMPLE = 103;
        public final static int TYPE_SUBDETAILS = 104;
        public final static int TYPE_DETAILS = 105;
        public final static int TYPE_GRAMMAR = 106;
        public final static int TYPE_ARTICLE = 210; // 文本
        public final static int TYPE_COLUMN = 211; // 专栏
        public final static int TYPE_NOTE = 300; // 笔记
        public final static int TYPE_ANALYSIS = 320; // 分析
        public final static int TYPE_TRANS = 310; // 翻译
        public final static int TYPE_QA = 431; // 问题
        public final static int TYPE_ANSWER = 432; // 问题答案
        public final static int TYPE_COMMENT = 430; // 评论
        public final static int TYPE_FOLLOW_USER = 400; // 关注用户关联关系
        public final static int TYPE_FOLLOW_FOLDER = 410; // 关注文件夹关联关系
        public final static int TYPE_TAG_TARGET_REL = 411; // 用户文件夹标签与目标对象的关联关系
        public final static int TYPE_GG_MERCHANT = 20;
        public final static int TYPE_GG_ITEM = 21;

        /**
         * isFolderItem compares targetType against this code, so it is what marks an entry as a
         * subfolder rather than content.
         */
        public final static int TYPE_FOLDER = 1000;

        /**
         * Only the static block below reads this map, to convert each class list into its code
         * array; some codes, such as TYPE_COLUMN or TYPE_COMMENT, have no class here.
         */
        private final static HashMap<Class<?>, Integer> ITEM_TYPE_MAP = new HashMap<>();

        static {
            // 数据类与类型值的对应关系
            ITEM_TYPE_MAP.put(ItemInFolder.class, TYPE_ITEMINFOLDER);
            // This static block must stay above the one that builds the arrays, because Java runs
            // static initializers in text order and the lookups below need these entries.
            ITEM_TYPE_MAP.put(Folder2.class, TYPE_FOLDER);
            ITEM_TYPE_MAP.put(Bookmark.class, TYPE_WEB_BOOKMARK);
            ITEM_TYPE_MAP.put(Wort.class, TYPE_WORD);
            ITEM_TYPE_MAP.put(Sentence.class, TYPE_SENTENCE);
            ITEM_TYPE_MAP.put(Nanews.class, TYPE_NANEWS);
            ITEM_TYPE_MAP.put(User.class, TYPE_USER);
            ITEM_TYPE_MAP.put(Example.class, TYPE_EXAMPLE);
            ITEM_TYPE_MAP.put(Details.class, TYPE_DETAILS);
            ITEM_TYPE_MAP.put(Subdetails.class, TYPE_SUBDETAILS);
            ITEM_TYPE_MAP.put(Note2.class, TYPE_NOTE);
            ITEM_TYPE_MAP.put(Article.class, TYPE_ARTICLE);
            ITEM_TYPE_MAP.put(Analysis.class, TYPE_ANALYSIS);
            ITEM_TYPE_MAP.put(Question.class, TYPE_QA);
            ITEM_TYPE_MAP.put(Answer.class, TYPE_ANSWER);
            ITEM_TYPE_MAP.put(UsersFollowRel.class, TYPE_FOLLOW_USER);
            ITEM_TYPE_MAP.put(FoldersFollowRel.class, TYPE_FOLLOW_FOLDER);
            ITEM_TYPE_MAP.put(GGItem.class, TYPE_GG_ITEM);
            ITEM_TYPE_MAP.put(Translation.class, TYPE_TRANS);
        }

        // 支持收藏的数据类型
        private final static List<Class<?>> SUPPORT_FAV_CLASS = new ArrayList<>();
        // 支持用户继续添加进文件夹的数据类型
        private final static List<Class<?>> SUPPORT_CLASS_EXCEPT_FOLDER;
        /**
         * Classes treated as word content; the list is converted into SUPPORT_WORD_CONTENT_TYPES
         * below.
         */
        private final static List<Class<?>> SUPPORT_WORD_CONTENT_CLASS = new ArrayList<>();
        // 在测试中使用的数据类型
        private final static List<Class<?>> SUPPORT_TEST_CLASS = new ArrayList<>();

        // 支持收藏的数据类型
        private final static int[] SUPPORT_FAV_TYPES;
        // 支持用户继续添加进文件夹的数据类型
        private final static int[] SUPPORT_TYPES_EXCEPT_FOLDER;
        private final static int[] SUPPORT_WORD_CONTENT_TYPES;
        private final static int[] SUPPORT_TEST_TYPES;

        static {
            // List order becomes array order, so getSupportFavTypes returns 12 codes starting
            // 1000, 10, 102, 120 and ending 310.
            SUPPORT_FAV_CLASS.add(Folder2.class);
            SUPPORT_FAV_CLASS.add(Bookmark.class);
            SUPPORT_FAV_CLASS.add(Wort.class);
            SUPPORT_FAV_CLASS.add(Sentence.class);
            SUPPORT_FAV_CLASS.add(Nanews.class);
            SUPPORT_FAV_CLASS.add(Example.class);
            SUPPORT_FAV_CLASS.add(Article.class);
            SUPPORT_FAV_CLASS.add(Note2.class);
            SUPPORT_FAV_CLASS.add(Analysis.class);
            SUPPORT_FAV_CLASS.add(Question.class);
            SUPPORT_FAV_CLASS.add(Answer.class);
            SUPPORT_FAV_CLASS.add(Translation.class);

            // The copy keeps the favourites order with Folder2 removed, giving 11 codes without
            // 1000.
            SUPPORT_CLASS_EXCEPT_FOLDER = new ArrayList<>(SUPPORT_FAV_CLASS);
            SUPPORT_CLASS_EXCEPT_FOLDER.remove(Folder2.class);

            // Converts to the codes 102, 120, 103 in that order.
            SUPPORT_WORD_CONTENT_CLASS.add(Wort.class);
            SUPPORT_WORD_CONTENT_CLASS.add(Sentence.class);
            SUPPORT_WORD_CONTENT_CLASS.add(Example.class);

            // Converts to a single code, 102.
            SUPPORT_TEST_CLASS.add(Wort.class);

            // Each lookup unboxes an Integer, so a listed class that is missing from ITEM_TYPE_MAP
            // yields null and throws during class initialization, making TargetType unusable.
            SUPPORT_FAV_TYPES = new int[SUPPORT_FAV_CLASS.size()];
            for (int i = 0; i < SUPPORT_FAV_CLASS.size(); i++) {
                SUPPORT_FAV_TYPES[i] = ITEM_TYPE_MAP.get(SUPPORT_FAV_CLASS.get(i));
            }

            SUPPORT_TYPES_EXCEPT_FOLDER = new int[SUPPORT_CLASS_EXCEPT_FOLDER.size()];
            for (int i = 0; i < SUPPORT_CLASS_EXCEPT_FOLDER.size(); i++) {
                SUPPORT_TYPES_EXCEPT_FOLDER[i] = ITEM_TYPE_MAP.get(SUPPORT_CLASS_EXCEPT_FOLDER.get(i));
            }

            SUPPORT_WORD_CONTENT_TYPES = new int[SUPPORT_WORD_CONTENT_CLASS.size()];
            for (int i = 0; i < SUPPORT_WORD_CONTENT_CLASS.size(); i++) {
                SUPPORT_WORD_CONTENT_TYPES[i] = ITEM_TYPE_MAP.get(SUPPORT_WORD_CONTENT_CLASS.get(i));
            }

            SUPPORT_TEST_TYPES = new int[SUPPORT_TEST_CLASS.size()];
            for (int i = 0; i < SUPPORT_TEST_CLASS.size(); i++) {
                SUPPORT_TEST_TYPES[i] = ITEM_TYPE_MAP.get(SUPPORT_TEST_CLASS.get(i));
            }
        }

        // 支持收藏的数据类型
        public static int[] getSupportFavTypes() {
            // Returns the shared array itself, so writing into it changes the result for every
            // later caller.
            return SUPPORT_FAV_TYPES;
        }

        // 支持用户继续添加进文件夹的数据类型
        public static int[] getSupportTypesExceptFolder() {
            return SUPPORT_TYPES_EXCEPT_FOLDER;
        }

        public static int[] getSupportWordContentTypes() {
            return SUPPORT_WORD_CONTENT_TYPES;
        }

        // 在测试中使用的数据类型
        public static int[] getSupportTestTypes() {
            return SUPPORT_TEST_TYPES;
        }

    }

    /**
     * Realm primary key; an instance made by the no-argument constructor keeps the empty-string
     * default until it is assigned.
     */
    @PrimaryKey
    @SerializedName("objectId")
    private String objectId = "";

    /**
     * Together with targetType, identifies the object this entry points at.
     */
    @SerializedName("targetId")
    private String targetId;

    @SerializedName("targetType")
    private int targetType;

    @SerializedName("title")
    private String title;

    @SerializedName("parentFolderId")
    private String parentFolderId;

    @SerializedName("createdAt")
    private Date createdAt;

    @SerializedName("updatedAt")
    private Date updatedAt;

    @SerializedName("createdBy")
    private String createdBy;

    @SerializedName("updatedBy")
    private String updatedBy;

    @SerializedName("targetUserId")
    private String targetUserId;

    @SerializedName("index")
    private int index;

    /**
     * Boxed so that an absent value stays null; getTrash reads null as false.
     */
    @SerializedName("isTrash")
    private Boolean isTrash;

    @SerializedName("status")
    private String status;

    @SerializedName("rank")
    private String rank;

    @SerializedName("sortTag")
    private String sortTag;

    @SerializedName("wordId")
    private String wordId;

    @SerializedName("exampleId")
    private String exampleId;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    @SuppressWarnings("unused")
    public ItemInFolder() {

    }

    public ItemInFolder(@NonNull String objectId) {
        this.objectId = objectId;
    }

    @Override
    public String toString() {
        return "ItemInFolder{" +
                "objectId='" + objectId + '\'' +
                ", targetId='" + targetId + '\'' +
                ", targetType=" + targetType +
                ", title='" + title + '\'' +
                ", parentFolderId='" + parentFolderId + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", createdBy='" + createdBy + '\'' +
                ", updatedBy='" + updatedBy + '\'' +
                ", targetUserId='" + targetUserId + '\'' +
                ", index=" + index +
                ", isTrash=" + isTrash +
                ", status='" + status + '\'' +
                ", rank='" + rank + '\'' +
                ", sortTag='" + sortTag + '\'' +
                ", wordId='" + wordId + '\'' +
                ", exampleId='" + exampleId + '\'' +
                '}';
    }

    public String getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public int getIndex() {
        return index;
    }

    public String getObjectId() {
        return objectId;
    }

    /**
     * Null-safe read: null and false both give false, and only an explicit true gives true.
     */
    public boolean getTrash() {
        return isTrash != null && isTrash;
    }

    public String getStatus() {
        return status;
    }

    public String getRank() {
        return rank;
    }

    public String getSortTag() {
        return sortTag;
    }

    public String getWordId() {
        return wordId;
    }

    public String getExampleId() {
        return exampleId;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }

    /**
     * True only when targetType equals TYPE_FOLDER (1000).
     */
    public boolean isFolderItem() {
        return getTargetType() == TargetType.TYPE_FOLDER;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Accepts null, which getTrash later reports as false.
     */
    public void setTrash(Boolean trash) {
        isTrash = trash;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSortTag(String sortTag) {
        this.sortTag = sortTag;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }

    public void setExampleId(String exampleId) {
        this.exampleId = exampleId;
    }

    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing the order or adding a
     * field on one side only shifts every later read.
     */
    protected ItemInFolder(Parcel in) {
        objectId = in.readString();
        targetId = in.readString();
        targetType = in.readInt();
        title = in.readString();
        parentFolderId = in.readString();
        long tmpCreatedAt = in.readLong();
        // A stored -1 means the date was null; a real date exactly one millisecond before the
        // epoch would also come back as null.
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        createdBy = in.readString();
        updatedBy = in.readString();
        targetUserId = in.readString();
        index = in.readInt();
        // readValue pairs with writeValue and restores a null Boolean as null instead of forcing
        // false.
        isTrash = (Boolean) in.readValue(Boolean.class.getClassLoader());
        status = in.readString();
        rank = in.readString();
        sortTag = in.readString();
        wordId = in.readString();
        exampleId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(objectId);
        dest.writeString(targetId);
        dest.writeInt(targetType);
        dest.writeString(title);
        dest.writeString(parentFolderId);
        // Dates travel as epoch milliseconds, with -1 standing for null because writeLong cannot
        // carry null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
        dest.writeString(createdBy);
        dest.writeString(updatedBy);
        dest.writeString(targetUserId);
        dest.writeInt(index);
        // writeValue records a type tag, so a null isTrash survives the round trip.
        dest.writeValue(isTrash);
        dest.writeString(status);
        dest.writeString(rank);
        dest.writeString(sortTag);
        dest.writeString(wordId);
        dest.writeString(exampleId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static final Creator<ItemInFolder> CREATOR = new Creator<ItemInFolder>() {
        @Override
        public ItemInFolder createFromParcel(Parcel in) {
            return new ItemInFolder(in);
        }

        @Override
        public ItemInFolder[] newArray(int size) {
            return new ItemInFolder[size];
        }
    };
}
