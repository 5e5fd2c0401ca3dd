/*
 * Carries one asset's editable data as nested plain objects. The outer object wraps a single
 * DataBean, which holds display names paired with their ids, a HeadObjBean with the registration
 * date and a PropertyBean with purchase details and two photo lists. Every value is text or a list
 * of text, so whoever reads dates, prices or years must parse them. No method validates or copies
 * anything: each getter returns exactly the reference last given to its setter, and null before
 * that.
 */
package com.zalnonex.oemp.property.create;

import com.zalnonex.oemp.base.BaseBean;

import java.util.List;

/**
 * Reply of an asset as the edit form loads it: names for display and ids to send back.
 */
public class PropertyEditDetailBean extends BaseBean {
    /**
     * Null until setData is called, so readers must check it before reaching into the nested
     * beans.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an enclosing PropertyEditDetailBean, and it
     * shares no state with the outer object.
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Name and id fields come in pairs, and nothing here keeps a pair consistent, so setting
         * one never changes the other.
         */
        private String propertyType;
        private String propertyTypeId;
        private String propertyNature;
        private String propertyNatureId;
        private String wareHouse;
        private String wareHouseId;
        /**
         * HeadObjBean and PropertyBean are separate nested objects, and either can be null
         * regardless of the flat fields above.
         */
        private HeadObjBean headObj;
        private PropertyBean property;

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

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getPropertyTypeId() {
            return propertyTypeId;
        }

        public void setPropertyTypeId(String propertyTypeId) {
            this.propertyTypeId = propertyTypeId;
        }

        public String getPropertyNature() {
            return propertyNature;
        }

        public void setPropertyNature(String propertyNature) {
            this.propertyNature = propertyNature;
        }

        public String getPropertyNatureId() {
            return propertyNatureId;
        }

        public void setPropertyNatureId(String propertyNatureId) {
            this.propertyNatureId = propertyNatureId;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public void setWareHouse(String wareHouse) {
            this.wareHouse = wareHouse;
        }

        public String getWareHouseId() {
            return wareHouseId;
        }

        public void setWareHouseId(String wareHouseId) {
            this.wareHouseId = wareHouseId;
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

        public static class HeadObjBean {
            /**
             * Kept as plain text, and no date format is enforced here.
             */
            private String propertyDate;

            public String getPropertyDate() {
                return propertyDate;
            }

            public void setPropertyDate(String propertyDate) {
                this.propertyDate = propertyDate;
            }
        }

        public static class PropertyBean {
            private String propertyBrand;
            private String propertyModel;
            private String buyDate;
            /**
             * originalPrice and useYears are strings, so any arithmetic on them needs parsing
             * first and must handle null or text that is not a number.
             */
            private String originalPrice;
            private String useYears;
            private String comment;
            /**
             * photos and photoOriginArr are two independent lists, and nothing ties their lengths
             * or order together, so an index that is valid in one may not be valid in the other.
             */
            private List<String> photos;
            private List<String> photoOriginArr;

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
                // Stores the caller's list itself, so later changes to that list show through
                // getPhotos.
                this.photos = photos;
            }

            public List<String> getPhotoOriginArr() {
                return photoOriginArr;
            }

            public void setPhotoOriginArr(List<String> photoOriginArr) {
                this.photoOriginArr = photoOriginArr;
            }
        }
    }
}
