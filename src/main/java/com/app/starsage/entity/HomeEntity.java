/*
 * Carries the home screen's device list and eyepiece list in DataDTO. Only two fields can change
 * after they are filled: local, through setLocal, and a device's title, through setTitle. All
 * other fields have getters only.
 */
package com.app.starsage.entity;

import java.util.List;

/**
 * Response wrapper for the home channels. DataDTO is also read from the bundled home data.
 */
public class HomeEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private List<DeviceListDTO> deviceList;
        private List<EyepieceDTO> eyepiece;
        /**
         * true when the data comes from the bundled copy, so the device images are local drawables.
         */
        private boolean local;

        public List<DeviceListDTO> getDeviceList() {
            return deviceList;
        }

        public List<EyepieceDTO> getEyepiece() {
            return eyepiece;
        }

        public boolean isLocal() {
            return local;
        }

        /**
         * Nothing else in this class sets local, so it stays false unless this is called.
         */
        public void setLocal(boolean local) {
            this.local = local;
        }

        public static class DeviceListDTO {

            private String title;
            /**
             * 1 telescope, 2 electronic eyepiece, 3 planet camera.
             */
            private int type;
            private String detailUrl;
            /**
             * Read together with local: the same string names either a remote image or a bundled
             * drawable.
             */
            private String img;
            /**
             * objective and focalDistance are floats and read as 0 when missing.
             */
            private float objective;
            private float focalDistance;

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getImg() {
                return img;
            }

            public float getObjective() {
                return objective;
            }

            public float getFocalDistance() {
                return focalDistance;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class EyepieceDTO {

            private String name;
            private int type;
            private float value;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public float getValue() {
                return value;
            }
        }
    }
}
