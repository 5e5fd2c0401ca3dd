/*
 * Models one asset's full detail as a tree of static nested beans under a single DataBean. The
 * tree holds flat text fields for identity and classification, then HeadObjBean for dates and the
 * holding or borrowing users, PropertyBean for purchase data and photos, ApplyObjBean for a
 * request, ScrapObjBean for scrap data and an InventoryBean for check state. Every scalar is text
 * and every sub-object can be null, so a screen must test each branch before reading it. The beans
 * only store and return references; they share no state and require no call order beyond setting a
 * value before reading it.
 */
package com.zalnonex.oemp.property.detail.detail;

import com.zalnonex.oemp.base.BaseBean;
import com.zalnonex.oemp.bean.User;

import java.util.List;

/**
 * Reply of one asset, shown by the manager's and the employee's detail screens.
 */
public class PropertyDetailsBean extends BaseBean {
    /**
     * Null until set, and every read of the asset's detail passes through this field first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static so it can be created without an outer instance. Unlike the edit reply's DataBean, it
     * keeps only the type, nature and warehouse names and no matching ids.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String code;
        /**
         * state is free text, and nothing here maps it to a fixed set of states.
         */
        private String state;
        /**
         * qrcode is held only as a string; no image or encoding work happens in this class.
         */
        private String qrcode;
        private String propertyType;
        private String propertyNature;
        private String wareHouse;
        /**
         * surplusWorth is text, so any sum or comparison needs parsing and a fallback for null or
         * non-numeric values.
         */
        private String surplusWorth;
        /**
         * This skip is a field of its own; it is not linked to CheckWithVerifyBean's skip by any
         * code here.
         */
        private String skip;
        /**
         * Each of the five nested objects from here down may be present or absent independently,
         * because nothing here ties one to another.
         */
        private HeadObjBean headObj;
        private PropertyBean property;
        private ApplyObjBean applyObj;
        private ScrapObjBean scrapObj;
        /**
         * Reuses the top-level InventoryBean type rather than a nested one, so any change to that
         * class also changes the shape of this reply.
         */
        private InventoryBean inventory;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getPropertyNature() {
            return propertyNature;
        }

        public void setPropertyNature(String propertyNature) {
            this.propertyNature = propertyNature;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public void setWareHouse(String wareHouse) {
            this.wareHouse = wareHouse;
        }

        public String getSurplusWorth() {
            return surplusWorth;
        }

        public void setSurplusWorth(String surplusWorth) {
            this.surplusWorth = surplusWorth;
        }

        public String getSkip() {
            return skip;
        }

        public void setSkip(String skip) {
            this.skip = skip;
        }

        public HeadObjBean getHeadObj() {
            return headObj;
        }

        public void setHeadObj(HeadObjBean headObj) {
            this.headObj = headObj;
        }

        public PropertyBean getProperty() {
            return property;
        }

        public void setProperty(PropertyBean property) {
            this.property = property;
        }

        public ApplyObjBean getApplyObj() {
            return applyObj;
        }

        public void setApplyObj(ApplyObjBean applyObj) {
            this.applyObj = applyObj;
        }

        public ScrapObjBean getScrapObj() {
            return scrapObj;
        }

        public void setScrapObj(ScrapObjBean scrapObj) {
            this.scrapObj = scrapObj;
        }

        public InventoryBean getInventory() {
            return inventory;
        }

        public void setInventory(InventoryBean inventory) {
            this.inventory = inventory;
        }

        /**
         * Holds dates as text plus up to two users. holdUser and borrowUser are distinct types
         * with identical fields, so code that handles both must be written for each type or copy
         * between them.
         */
        public static class HeadObjBean {
            private String propertyDate;
            private String applyTime;
            /**
             * planReturnTime also appears in ApplyObjBean; the two are stored separately, and
             * nothing keeps them equal.
             */
            private String planReturnTime;
            private HoldUserBean holdUser;
            private BorrowUserBean borrowUser;

            public String getPropertyDate() {
                return propertyDate;
            }

            public void setPropertyDate(String propertyDate) {
                this.propertyDate = propertyDate;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getPlanReturnTime() {
                return planReturnTime;
            }

            public void setPlanReturnTime(String planReturnTime) {
                this.planReturnTime = planReturnTime;
            }

            public HoldUserBean getHoldUser() {
                return holdUser;
            }

            public void setHoldUser(HoldUserBean holdUser) {
                this.holdUser = holdUser;
            }

            public BorrowUserBean getBorrowUser() {
                return borrowUser;
            }

            public void setBorrowUser(BorrowUserBean borrowUser) {
                this.borrowUser = borrowUser;
            }

            /**
             * Has the same name, label and avatarUrl fields as BorrowUserBean and
             * InventoryBean.InventoryUserBean, but each is its own class and none converts to
             * another.
             */
            public static class HoldUserBean {
                private String name;
                private String label;
                private String avatarUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }
            }

            public static class BorrowUserBean {
                private String name;
                private String label;
                private String avatarUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }
            }
        }

        /**
         * Matches the edit reply's PropertyBean except that it has no photoOriginArr, so this
         * reply carries only one photo list.
         */
        public static class PropertyBean {
            private String propertyBrand;
            private String propertyModel;
            private String buyDate;
            /**
             * originalPrice and useYears are text, so any arithmetic on them needs parsing first
             * and must handle null.
             */
            private String originalPrice;
            private String useYears;
            private String comment;
            /**
             * Stored by reference, and the getter returns the same list, so modifying it changes
             * this bean's state.
             */
            private List<String> photos;

            public String getPropertyBrand() {
                return propertyBrand;
            }

            public void setPropertyBrand(String propertyBrand) {
                this.propertyBrand = propertyBrand;
            }

            public String getPropertyModel() {
                return propertyModel;
            }

            public void setPropertyModel(String propertyModel) {
                this.propertyModel = propertyModel;
            }

            public String getBuyDate() {
                return buyDate;
            }

            public void setBuyDate(String buyDate) {
                this.buyDate = buyDate;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getUseYears() {
                return useYears;
            }

            public void setUseYears(String useYears) {
                this.useYears = useYears;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public List<String> getPhotos() {
                return photos;
            }

            public void setPhotos(List<String> photos) {
                this.photos = photos;
            }
        }

        /**
         * Puts the requesting user's name, label and avatarUrl directly into the request object
         * alongside its times and comment, unlike HeadObjBean, which nests its users.
         */
        public static class ApplyObjBean {
            /**
             * title is plain text, with no fixed set of values enforced here.
             */
            private String title;
            private String name;
            private String label;
            private String avatarUrl;
            private String applyTime;
            private String planReturnTime;
            /**
             * returnTime sits beside planReturnTime; both are text, so ordering or comparing them
             * needs date parsing with an agreed format.
             */
            private String returnTime;
            private String comment;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getApplyTime() {
                return applyTime;
            }

            public void setApplyTime(String applyTime) {
                this.applyTime = applyTime;
            }

            public String getPlanReturnTime() {
                return planReturnTime;
            }

            public void setPlanReturnTime(String planReturnTime) {
                this.planReturnTime = planReturnTime;
            }

            public String getReturnTime() {
                return returnTime;
            }

            public void setReturnTime(String returnTime) {
                this.returnTime = returnTime;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }
        }

        /**
         * Holds scrap details: the date and comment as text, photo strings, the copied users as
         * the shared User type, and the scrapping user as a nested bean.
         */
        public static class ScrapObjBean {
            private String scrapDate;
            private String scrapComment;
            private List<String> scrapPhotoArr;
            /**
             * Has the same element type as CarbonCopyBean's list, so a list read from that reply
             * can be set here directly without conversion.
             */
            private List<User> carbonCopy;
            private ScrapUserObjBean scrapUserObj;

            public String getScrapDate() {
                return scrapDate;
            }

            public void setScrapDate(String scrapDate) {
                this.scrapDate = scrapDate;
            }

            public String getScrapComment() {
                return scrapComment;
            }

            public void setScrapComment(String scrapComment) {
                this.scrapComment = scrapComment;
            }

            public List<String> getScrapPhotoArr() {
                return scrapPhotoArr;
            }

            public void setScrapPhotoArr(List<String> scrapPhotoArr) {
                this.scrapPhotoArr = scrapPhotoArr;
            }

            public List<User> getCarbonCopy() {
                return carbonCopy;
            }

            public void setCarbonCopy(List<User> carbonCopy) {
                this.carbonCopy = carbonCopy;
            }

            public ScrapUserObjBean getScrapUserObj() {
                return scrapUserObj;
            }

            public void setScrapUserObj(ScrapUserObjBean scrapUserObj) {
                this.scrapUserObj = scrapUserObj;
            }

            /**
             * Uses title where the other user beans in this reply use label, so shared display
             * code cannot read both through the same getter.
             */
            public static class ScrapUserObjBean {
                private String name;
                private String title;
                private String avatarUrl;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }
            }
        }
    }
}
