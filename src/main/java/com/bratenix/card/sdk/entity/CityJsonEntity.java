/*
 * Models a three-level province, city and district tree, where each node holds a name, a zipcode
 * and, above the leaf level, a list of its children. Every class is Serializable, so a whole tree
 * can be passed in one piece. Each level implements PickerViewData by returning its name, so a
 * list at any level can be handed straight to a picker. The setters and getters store and return
 * the lists and strings as given, with no checks.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;
import java.util.ArrayList;

import pickerview.PickerViewData;

/**
 * 城市实体
 */
public class CityJsonEntity implements Serializable {

    /**
     * Top of the tree; null until setProvince is called.
     */
    private ArrayList<ProvinceEntity> province;

    public ArrayList<ProvinceEntity> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<ProvinceEntity> province) {
        this.province = province;
    }

    public static class ProvinceEntity implements PickerViewData, Serializable {
        private String name;

        private String zipcode;

        private ArrayList<CityEntity> city;

        public ArrayList<CityEntity> getCity() {
            return city;
        }

        public String getName() {
            return name;
        }

        /**
         * The picker label is the province name, so a null name gives a null label.
         */
        @Override
        public String getPickerViewText() {
            return getName();
        }

        public String getZipcode() {
            return zipcode;
        }

        public void setCity(ArrayList<CityEntity> city) {
            this.city = city;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setZipcode(String zipcode) {
            this.zipcode = zipcode;
        }

        /**
         * Nested inside ProvinceEntity, so outside code refers to it as
         * CityJsonEntity.ProvinceEntity.CityEntity.
         */
        public static class CityEntity implements PickerViewData, Serializable {
            private String name;

            private String zipcode;

            private ArrayList<DistrictEntity> district;

            public ArrayList<DistrictEntity> getDistrict() {
                return district;
            }

            public String getName() {
                return name;
            }

            @Override
            public String getPickerViewText() {
                return getName();
            }

            public String getZipcode() {
                return zipcode;
            }

            public void setDistrict(ArrayList<DistrictEntity> district) {
                this.district = district;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setZipcode(String zipcode) {
                this.zipcode = zipcode;
            }

            /**
             * The leaf level: it holds only a name and a zipcode, with no child list.
             */
            public static class DistrictEntity implements PickerViewData, Serializable {
                private String name;

                private String zipcode;

                public String getName() {
                    return name;
                }

                @Override
                public String getPickerViewText() {
                    return getName();
                }

                public String getZipcode() {
                    return zipcode;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setZipcode(String zipcode) {
                    this.zipcode = zipcode;
                }
            }
        }
    }
}
