/*
 * Holds one field definition deserialized with Gson, together with its nested type, option and
 * permission data. It and every nested type implement Serializable, so an instance can go through
 * Java serialization whole. Values sit in several parallel slots (intData, numberData,
 * percentData, optionData, data, other) beside the descriptive fields, and nothing here picks one
 * slot or checks them against each other. Each accessor reads or writes its field directly with no
 * validation, so a key missing from the JSON leaves the Java default of null, 0, 0.0f or false.
 */
package com.zalnonex.oemp.log.add;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TypeDetailBean implements Serializable {

    private String adjustScope;
    /**
     * Under Gson's default field naming the JSON key is isWrite, while the bean-style accessors
     * drop the prefix to isWrite/setWrite, so renaming this field changes the key Gson matches.
     */
    private boolean isWrite;
    private DataDetailBean dataDetail;
    /**
     * The same naming rule applies here: keep the spelling isVisable, since it is the key Gson
     * reads and writes for this flag.
     */
    private boolean isVisable;
    private int intData; //整数类型
    /**
     * A float keeps about seven significant digits, so larger or finer decimal values are rounded
     * when stored here.
     */
    private float numberData;
    private int percentData; //百分比
    private String data;
    /**
     * _id and id are separate fields with separate accessors, and setting one leaves the other
     * untouched.
     */
    private String _id;
    private String targetConfigId;
    private String id;
    private String unitDetail;
    private String hintDetail;
    /**
     * Null when the JSON lacks the key, so callers reaching into its code or content must check it
     * first.
     */
    private DataTypeBean dataType;
    private CreateLimitsBean createLimits;
    private GoingLimitsBean goingLimits;
    private FinishLimitsBean finishLimits;
    private String name;
    private int optionData;
    private String other;


    public String getAdjustScope() {
        return adjustScope;
    }

    public void setAdjustScope(String adjustScope) {
        this.adjustScope = adjustScope;
    }

    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }

    public DataDetailBean getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(DataDetailBean dataDetail) {
        this.dataDetail = dataDetail;
    }

    public boolean isVisable() {
        return isVisable;
    }

    public void setVisable(boolean visable) {
        isVisable = visable;
    }

    public int getIntData() {
        return intData;
    }

    public void setIntData(int intData) {
        this.intData = intData;
    }

    public float getNumberData() {
        return numberData;
    }

    public void setNumberData(float numberData) {
        this.numberData = numberData;
    }

    public int getPercentData() {
        return percentData;
    }

    public void setPercentData(int percentData) {
        this.percentData = percentData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTargetConfigId() {
        return targetConfigId;
    }

    public void setTargetConfigId(String targetConfigId) {
        this.targetConfigId = targetConfigId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitDetail() {
        return unitDetail;
    }

    public void setUnitDetail(String unitDetail) {
        this.unitDetail = unitDetail;
    }

    public String getHintDetail() {
        return hintDetail;
    }

    public void setHintDetail(String hintDetail) {
        this.hintDetail = hintDetail;
    }

    public DataTypeBean getDataType() {
        return dataType;
    }

    public void setDataType(DataTypeBean dataType) {
        this.dataType = dataType;
    }

    public CreateLimitsBean getCreateLimits() {
        return createLimits;
    }

    public void setCreateLimits(CreateLimitsBean createLimits) {
        this.createLimits = createLimits;
    }

    public GoingLimitsBean getGoingLimits() {
        return goingLimits;
    }

    public void setGoingLimits(GoingLimitsBean goingLimits) {
        this.goingLimits = goingLimits;
    }

    public FinishLimitsBean getFinishLimits() {
        return finishLimits;
    }

    public void setFinishLimits(FinishLimitsBean finishLimits) {
        this.finishLimits = finishLimits;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOptionData() {
        return optionData;
    }

    public void setOptionData(int optionData) {
        this.optionData = optionData;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * Pairs a value string with a type string, and both stay as text with no conversion or check
     * between them.
     */
    public static class DataDetailBean implements Serializable {
        private String val;
        private String type;

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Describes the field type by name and code, plus a list of options that each carry their own
     * default flag.
     */
    public static class DataTypeBean implements Serializable {

        private String name;
        private String code;
        /**
         * Null when the JSON has no content key, and the getter returns this same list object, so
         * edits through it change the bean.
         */
        private List<ContentBean> content;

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

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean implements Serializable {

            /**
             * default is a Java keyword and cannot be a field name, so this annotation maps the
             * JSON key default onto defaultX in both directions.
             */
            @SerializedName("default")
            private boolean defaultX;
            private String name;
            private boolean unit;
            /**
             * Also a float, so option values past about seven significant digits are rounded.
             */
            private float value;

            public boolean isDefaultX() {
                return defaultX;
            }

            public void setDefaultX(boolean defaultX) {
                this.defaultX = defaultX;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public float getValue() {
                return value;
            }

            public void setValue(float value) {
                this.value = value;
            }

            public boolean isUnit() {
                return unit;
            }

            public void setUnit(boolean unit) {
                this.unit = unit;
            }
        }
    }

    public static class CreateLimitsBean implements Serializable {
        /**
         * The element type is left open, so Gson fills this list with its generic values: strings,
         * doubles for numbers, booleans, lists or maps for JSON objects.
         */
        private List<?> creater;

        public List<?> getCreater() {
            return creater;
        }

        public void setCreater(List<?> creater) {
            this.creater = creater;
        }
    }

    /**
     * Two string lists, creater and operator, that are stored and returned by reference with no
     * copy, in the same shape as FinishLimitsBean.
     */
    public static class GoingLimitsBean implements Serializable {
        private List<String> creater;
        private List<String> operator;

        public List<String> getCreater() {
            return creater;
        }

        public void setCreater(List<String> creater) {
            this.creater = creater;
        }

        public List<String> getOperator() {
            return operator;
        }

        public void setOperator(List<String> operator) {
            this.operator = operator;
        }
    }

    public static class FinishLimitsBean implements Serializable {
        private List<String> creater;
        private List<String> operator;

        public List<String> getCreater() {
            return creater;
        }

        public void setCreater(List<String> creater) {
            this.creater = creater;
        }

        public List<String> getOperator() {
            return operator;
        }

        public void setOperator(List<String> operator) {
            this.operator = operator;
        }
    }
}
