/*
 * Holds the parsed reply for one star or planet: getData gives a DataDTO with name, type,
 * description, image and a list of name/value parameter pairs. Only getters exist, so nothing in
 * these classes fills the fields; they stay null until a deserialiser sets them.
 */
package com.app.starsage.entity;

import java.util.List;

/**
 * Response wrapper for one star or planet.
 */
public class StarDetailEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String name;
        private String type;
        private String desc;
        private String image;
        /**
         * Each ParamDTO pairs a label with its value as text; the list stays null if the reply
         * never sets it.
         */
        private List<ParamDTO> param;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public List<ParamDTO> getParam() {
            return param;
        }

        public static class ParamDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
