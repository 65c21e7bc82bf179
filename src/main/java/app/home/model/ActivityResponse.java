/*
 * Holds a nested activity reply: an outer code and msg, a result wrapper, and an entity that
 * describes one activity with its cover, text, style and two album lists. Data flows only
 * downward, from ActivityResponse to ActivityResult2 to ActivityEntity and then to ActivityAlbum
 * or FreeActivityAlbum. Each level is reached through getters that return the stored reference
 * with no copy and no null check. Every field is public, so setters and direct assignment are
 * interchangeable and no order of calls is required.
 */
package app.home.model;

import java.util.List;

public class ActivityResponse {

    public int code;
    public String msg;
    /**
     * code and msg sit beside result, so a reply can carry them while result is null; callers
     * should check getResult() before calling getEntity() on it.
     */
    public ActivityResult2 result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ActivityResult2 getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ActivityResult2 result) {
        this.result = result;
    }

    /**
     * Wrapper whose only content is entity, so reaching the activity takes two steps,
     * getResult().getEntity(), and either step may return null if nothing was stored.
     */
    public static class ActivityResult2 {

        public ActivityEntity entity;

        public ActivityEntity getEntity() {
            return entity;
        }

        public void setEntity(ActivityEntity entity) {
            this.entity = entity;
        }

        public static class ActivityEntity {
            /**
             * The layout constants are ints like styleId, but their values 1 and 5 are not
             * contiguous, so code testing them should use the names rather than a range.
             */
            public static final int ALBUM_LAYOUT_LINEAR = 1;
            public static final int ALBUM_LAYOUT_RANK = 5;

            /**
             * A separate int marker with value 1, the same value as ALBUM_LAYOUT_LINEAR, so the
             * two cannot be told apart by value alone.
             */
            public static final int ALBUM_EXIST = 1;
            public int                    styleId;//榜单样式
            /**
             * Two album lists live side by side. albums uses ActivityAlbum with string ids, while
             * xxmLimitFreeActivityAlbums uses FreeActivityAlbum with numeric ids and time fields.
             * Either list may be null independently of the other.
             */
            public List<ActivityAlbum>    albums;
            public String                 description;
            public String                 id;
            public String                 imgUrl;
            public String                 name;
            /**
             * Declared as Object, so it holds whatever value was assigned; callers must test its
             * runtime type before casting.
             */
            public Object                 status;
            public int                    type;
            public List<FreeActivityAlbum> xxmLimitFreeActivityAlbums;

            /**
             * Returns the stored list itself rather than a copy, so adding or removing items
             * through it changes this entity.
             */
            public List<ActivityAlbum> getAlbums() {
                return albums;
            }

            public String getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public Object getStatus() {
                return status;
            }

            public int getStyleId() {
                return styleId;
            }

            public int getType() {
                return type;
            }

            public List<FreeActivityAlbum> getXxmLimitFreeActivityAlbums() {
                return xxmLimitFreeActivityAlbums;
            }

            public void setAlbums(List<ActivityAlbum> albums) {
                this.albums = albums;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public void setStyleId(int styleId) {
                this.styleId = styleId;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setXxmLimitFreeActivityAlbums(List<FreeActivityAlbum> xxmLimitFreeActivityAlbums) {
                this.xxmLimitFreeActivityAlbums = xxmLimitFreeActivityAlbums;
            }

            /**
             * One entry in albums; the TYPE_ constants are the consecutive ints 0 to 3 for free,
             * VIP, pay and dual.
             */
            public static class ActivityAlbum {
                public static final int TYPE_FREE = 0;
                public static final int TYPE_VIP = 1;
                public static final int TYPE_PAY = 2;
                public static final int TYPE_DUAL = 3;

                /**
                 * artistId is numeric while the album's own id, code and origin ids are strings,
                 * so they cannot be compared with it directly.
                 */
                public long artistId;
                public String code;
                public String id;
                public String imgUrl;
                /**
                 * isPaid is an int, not a boolean, and is read and written through getIsPaid and
                 * setIsPaid.
                 */
                public int isPaid;
                /**
                 * isUserLimitFree has a getter of the same name but no setter, so it changes only
                 * by direct assignment to the field.
                 */
                public boolean isUserLimitFree;
                public String name;
                /**
                 * newPayType is read through getPayType(), whose name drops the "new" prefix, and
                 * it has no setter.
                 */
                public int newPayType;
                public String originId;
                /**
                 * originSupplierId has a getter but no setter, unlike originId.
                 */
                public String originSupplierId;
                public String tags;
                /**
                 * Like status in ActivityEntity, type is an Object, so its runtime type must be
                 * checked before use.
                 */
                public Object type;

                public long getArtistId() {
                    return artistId;
                }

                public String getCode() {
                    return code;
                }

                public String getId() {
                    return id;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public int getIsPaid() {
                    return isPaid;
                }

                public String getName() {
                    return name;
                }

                public String getOriginId() {
                    return originId;
                }

                public String getOriginSupplierId() {
                    return originSupplierId;
                }

                public int getPayType() {
                    return newPayType;
                }

                public String getTags() {
                    return tags;
                }

                public Object getType() {
                    return type;
                }

                public boolean isUserLimitFree() {
                    return isUserLimitFree;
                }

                public void setArtistId(long artistId) {
                    this.artistId = artistId;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public void setIsPaid(int isPaid) {
                    this.isPaid = isPaid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setOriginId(String originId) {
                    this.originId = originId;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setType(Object type) {
                    this.type = type;
                }
            }

            /**
             * One entry in xxmLimitFreeActivityAlbums, described by numeric ids (origin, source,
             * uid, activity and identity) and two long time values, validTime and invalidDate,
             * whose units this class does not fix.
             */
            public static class FreeActivityAlbum {
                public String albumImgUrl;
                public String albumName;
                public long   albumOriginId;
                public long   albumSourceId;
                public int    albumType;
                public long   albumUid;
                /**
                 * newPayType, activityId and identityId have getters but no setters, so they are
                 * set only by assigning the public fields; getPayType() returns newPayType.
                 */
                public int    newPayType;
                public long   invalidDate;
                public long   validTime;
                public long   activityId;
                /**
                 * status here is a plain int, unlike the Object-typed status in ActivityEntity.
                 */
                public int    status;
                public long   identityId;

                public String getAlbumImgUrl() {
                    return albumImgUrl;
                }

                public String getAlbumName() {
                    return albumName;
                }

                public long getAlbumOriginId() {
                    return albumOriginId;
                }

                public long getAlbumSourceId() {
                    return albumSourceId;
                }

                public int getAlbumType() {
                    return albumType;
                }

                public long getAlbumUid() {
                    return albumUid;
                }

                public int getPayType() {
                    return newPayType;
                }

                public long getInvalidDate() {
                    return invalidDate;
                }

                public long getValidTime() {
                    return validTime;
                }

                public long getActivityId() {
                    return activityId;
                }

                public int getStatus() {
                    return status;
                }

                public long getIdentityId() {
                    return identityId;
                }

                public void setAlbumImgUrl(String albumImgUrl) {
                    this.albumImgUrl = albumImgUrl;
                }

                public void setAlbumName(String albumName) {
                    this.albumName = albumName;
                }

                public void setAlbumOriginId(long albumOriginId) {
                    this.albumOriginId = albumOriginId;
                }

                public void setAlbumSourceId(long albumSourceId) {
                    this.albumSourceId = albumSourceId;
                }

                public void setAlbumType(int albumType) {
                    this.albumType = albumType;
                }

                public void setAlbumUid(long albumUid) {
                    this.albumUid = albumUid;
                }

                public void setInvalidDate(long invalidDate) {
                    this.invalidDate = invalidDate;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setValidTime(long validTime) {
                    this.validTime = validTime;
                }
            }

        }


    }
}
