/*
 * Each constant carries three strings: a key, a storage folder and a processing style. The key
 * prefixes the Realm cache keys and the local file names. The folder goes to
 * UploadManager.resolveFilePath to build object keys, and removeCacheEntries uses it to group
 * types together. A non-empty style becomes the image-processing parameter of the presigned
 * request.
 */
package app.image;

public enum ImageType {
    /**
     * The three avatar types share the "avatar" folder, so clearing cache for one of them clears
     * it for all three.
     */
    AVATAR            ("avatar", "avatar", "style/avatar"),
    AVATAR_LARGE      ("avatar_large", "avatar", "style/large"),
    AVATAR_SMALL      ("avatar_small", "avatar", "style/avatar-s"),
    FRONTCOVER        ("frontcover", "frontcover", "style/frontcover"),
    ALBUM             ("album", "album", "style/album"),
    NEWS_THUMBNAILS   ("nanews-imgs/thumbnails", "nanews-imgs/thumbnails", "style/nanews-thumbnails"),
    NEWS_PICTURES     ("nanews-imgs/pictures", "nanews-imgs/pictures", "style/article-content"),
    GG_BANNER_690_120 ("image_gg_banner_690_120", "ads", "style/bannerads"),       // 广告banner
    GG_INTER_ADS_945  ("image_gg_inter_ads_945", "ads", "style/interads"),         // 插屏广告
    /**
     * An empty style makes applyImageProcess leave the processing parameter unset.
     */
    GG_NO_STYLE       ("image_gg_no_style", "ads", ""),                           // 广告无 style 图片
    ARTICLE_ALBUM     ("article", "article/images", "style/article"),
    ARTICLE_FAVLIST   ("article_favlist", "article/images", "style/favlist"),
    ARTICLE_RET_200   ("article_rect_200", "article/images", "style/rect-200"),
    ARTICLE_TOP_BANNER("article_top-banner", "article/images", "style/top-banner"),
    ARTICLE_CONTENT   ("article_content", "article/images", "style/article-content"),
    BOOKMARK          ("bookmark", "bookmark", "style/bookmark"),
    ALBUM_FAVLIST     ("album_favlist", "album", "style/album-favlist"),
    BOOKMARK_LARGE    ("bookmark_large", "bookmark", "style/bookmark-large"),
    LIBRARY_BLACK     ("library_icons_black", "library/icons/black", "style/square-144"),  // square-144
    LIBRARY_WHITE     ("library_icons_white", "library/icons/white", "style/square-144"),
    FEATURE           ("feature", "feature/icon", "style/feat-android"),
    QA                ("qa", "qa", "style/qa"),
    /**
     * Shares the "album" folder with ALBUM and ALBUM_FAVLIST, so they are cleared together.
     */
    BOOK              ("book", "album", "style/book"),
    APP_ICON          ("appIcon", "appIcon", "style/square-144"),
    COLUMN            ("column", "column", "style/column"),
    COLUMN_LARGE      ("column_large", "column", "style/large"),
    /**
     * A key containing "/" turns into a subfolder locally: an id "x" gives
     * "parse_user/article/images_x.png", and getImagePath creates the parent directory.
     */
    BOOK_LIB          ("article/images", "article/images", "style/bookLib"),  // 层级同ARTICLE_ALBUM，不同style
    WEB_SERVICE_ICONS ("webservice/icons", "webservice/icons", "style/web-service"),
    MOJITEST_SERIES   ("mojitest/series", "mojitest/series", ""),
    VER_DETAILS_ICONS ("ver_details_icons","ver_details_icons", "style/update-feat"),
    BOOKS_COVER       ("reader/books", "books","style/bookLib"),                // 书架轻阅读书封
    AVATAR_VIRTUAL    ("avatar/virtualUser", "avatar/virtualUser","style/avatar"),
    CONTACT_US_ICON   ("icon/contact_us", "icon/contact_us","icon-square-48"),
    GROUP             ("group", "group", "style/avatar"),
    /**
     * Has the same key and folder as ARTICLE_ALBUM, so for a given id both map to the same cache
     * key and the same local file.
     */
    VIDEO_BANNER      ("article", "article/images", "style/video-banner"),  // 层级同ARTICLE_ALBUM，不同style
    CIRCLE_LIST_SINGLE("circle_list", "circle", "style/circle-list-single"),
    AI                ("qa", "ai", "style/qa");

    /**
     * All three fields are set only in the constructor.
     */
    private String folder;
    private String style;
    private String key;


    private ImageType(String key, String folder, String style) {
        this.key = key;
        this.folder = folder;
        this.style = style;
    }

    public String getStyle() {
        return this.style;
    }

    public String getFolder() {
        return this.folder;
    }

    public String getKey() {
        return this.key;
    }
}
