/*
 * Describes one field of a task type and can also carry the value filled in for it, and is read
 * from and written to JSON through Gson. The outer object holds the field's id, name and text
 * details plus four nested objects: a DataType listing the allowed data kinds, three stage-limit
 * objects holding string lists, and a DataDetail with the value. All nested classes are non-static
 * inner classes, so each instance belongs to an enclosing TaskField. DataDetail, the only one with
 * a constructor, is created as field.new DataDetail(type, val).
 */
package com.zalnonex.oemp.task.add;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 任务类型字段的实体类
 */
public class TaskField implements Serializable {

    /**
     * Each entry in its content list carries a default flag and a unit flag.
     */
    private DataType dataType;
    /**
     * The three limit objects share one shape: lists of strings under creater, plus operator for
     * the going and finish stages. Nothing in this class reads them.
     */
    private CreateLimits createLimits;
    private GoingLimits goingLimits;
    private FinishLimits finishLimits;
    private String id;
    private String name;
    private String unitDetail;
    private String hintDetail;
    private String weightDetail;//数据的权重
    private DataDetail dataDetail;//填写的数据

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public CreateLimits getCreateLimits() {
        return createLimits;
    }

    public void setCreateLimits(CreateLimits createLimits) {
        this.createLimits = createLimits;
    }

    public GoingLimits getGoingLimits() {
        return goingLimits;
    }

    public void setGoingLimits(GoingLimits goingLimits) {
        this.goingLimits = goingLimits;
    }

    public FinishLimits getFinishLimits() {
        return finishLimits;
    }

    public void setFinishLimits(FinishLimits finishLimits) {
        this.finishLimits = finishLimits;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getWeightDetail() {
        return weightDetail;
    }

    public void setWeightDetail(String weightDetail) {
        this.weightDetail = weightDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DataDetail getDataDetail() {
        return dataDetail;
    }

    public void setDataDetail(DataDetail dataDetail) {
        this.dataDetail = dataDetail;
    }

    /**
     * Always stores the value as a String. The constructor and setVal both keep val.toString(), so
     * setVal(5) makes getVal() return the String "5", and null stays null. getVal is typed Object
     * but only ever returns a String or null.
     */
    public class DataDetail implements Serializable {
        public DataDetail(String type, Object val) {
            this.type = type;
            this.val = val == null ? null : val.toString();
        }

        /**
         * type : String
         * val : 值
         */

        private String type;
        private String val;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getVal() {
            return val;
        }

        public void setVal(Object val) {
            this.val = val == null ? null : val.toString();
        }
    }

    public class DataType implements Serializable {
        /**
         * name : type
         * content : [{"name":"Object","default":false,"unit":false},{"name":"Int","default":true,"unit":true}]
         */

        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        private List<Content> content;

        public List<Content> getContent() {
            return content;
        }

        public void setContent(List<Content> content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public class Content implements Serializable {
            /**
             * name : Object
             * default : false
             * unit : false
             */

            private String name;
            /**
             * Gson maps this flag to the JSON key default. That key is a Java keyword and cannot
             * be a field name, so on the Java side the flag is called select.
             */
            @SerializedName("default")
            private boolean select;
            private boolean unit;

            public boolean isSelect() {
                return select;
            }
            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isUnit() {
                return unit;
            }

            public void setUnit(boolean unit) {
                this.unit = unit;
            }
        }
    }

    /**
     * Because it is an inner class, serializing one of these limit objects also serializes the
     * TaskField that encloses it.
     */
    public class CreateLimits implements Serializable {
        private List<String> creater;

        public List<String> getCreater() {
            return creater;
        }

        public void setCreater(List<String> creater) {
            this.creater = creater;
        }
    }

    public class GoingLimits implements Serializable {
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

    public class FinishLimits implements Serializable {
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
