/*
 * Mirrors the reply to a request: one ResponseBean with a result_code flag, an error message and
 * whichever lists and values that reply carries. Almost every field is private with a getter and
 * no setter. Nothing here assigns them, so an instance created in code holds only defaults: false,
 * null and 0.
 */
package cn.talletor.light_control.entity;

import java.util.List;

public class ResponseEntity {

    /**
     * Null unless filled; getResponse returns the field as it is, null included.
     */
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {
        /**
         * A boolean defaults to false, so an unfilled result_code reads as failure.
         */
        private boolean result_code;
        private String error_msg;
        private String branch_id;
        private String key_code;
        private String mac;
        /**
         * condition, on_off and exist are ints, so a missing value reads 0 and cannot be told
         * apart from a real 0.
         */
        private int condition;
        private int on_off;
        private int exist;
        /**
         * data_room and room_list share DataRoomBean, and data_room_area and data_room_type share
         * RoomBean.
         */
        private List<DataRoomBean> data_room;
        private List<RoomBean> data_room_area;
        private List<RoomBean> data_room_type;
        private List<DataRoomBean> room_list;
        private List<DeviceListBean> device_list;
        /**
         * The scene lists reuse PostJsonEntity.Request.SceneListBean, the type that requests send,
         * so items read here can be passed to setScene_list or setDevice_list without conversion.
         */
        private List<PostJsonEntity.Request.SceneListBean> scene_list;
        private List<PostJsonEntity.Request.SceneListBean> song_scene_list;
        private List<PostJsonEntity.Request.SceneListBean> event_scene_list;
        private List<KeyListBean> function_list;
        private List<KeyListBean> key_list;
        /**
         * zone_list carries ZoneListBean. DevPlace_NameActivity reads zone_id and zone_name from
         * these rows, and DevTypeChoiceActivity keeps them as device types.
         */
        private List<ZoneListBean> zone_list;

        public boolean isResult_code() {
            return result_code;
        }

        public String getError_msg() {
            return error_msg;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public String getKey_code() {
            return key_code;
        }

        public String getMac() {
            return mac;
        }

        public int getCondition() {
            return condition;
        }

        public int getOn_off() {
            return on_off;
        }

        public int getExist() {
            return exist;
        }

        /**
         * Each list getter returns the stored list itself, or null if the list was never filled,
         * so changes made through the returned list affect this object.
         */
        public List<DataRoomBean> getData_room() {
            return data_room;
        }

        public List<RoomBean> getData_room_area() {
            return data_room_area;
        }

        public List<RoomBean> getData_room_type() {
            return data_room_type;
        }

        public List<DataRoomBean> getRoom_list() {
            return room_list;
        }

        public List<DeviceListBean> getDevice_list() {
            return device_list;
        }

        public List<PostJsonEntity.Request.SceneListBean> getScene_list() {
            return scene_list;
        }

        public List<PostJsonEntity.Request.SceneListBean> getSong_scene_list() {
            return song_scene_list;
        }

        public List<PostJsonEntity.Request.SceneListBean> getEvent_scene_list() {
            return event_scene_list;
        }

        public List<KeyListBean> getFunction_list() {
            return function_list;
        }

        public List<KeyListBean> getKey_list() {
            return key_list;
        }

        public List<ZoneListBean> getZone_list() {
            return zone_list;
        }

        /**
         * setId is the only setter here, so id can be replaced after parsing while the other
         * values stay as they were filled.
         */
        public static class DataRoomBean {
            private String id;
            private String name;
            private String room_id;
            private String room_no;
            private int configure_status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getRoom_no() {
                return room_no;
            }

            public int getConfigure_status() {
                return configure_status;
            }
        }

        /**
         * status and is_expand are the only fields with setters, so they are the only values that
         * can change after parsing.
         */
        public static class DeviceListBean {
            private String device_id;
            private String device_name;
            private String device_type_id;
            private String device_type_name;
            private String is_visible;
            private String mac;
            private String url;
            private String zone_id;
            private String zone_name;
            private String name;
            private int status;
            /**
             * type is an int with only a getter; when unfilled it reads 0.
             */
            private int type;
            /**
             * A plain boolean, false until setIs_expand(true) is called; its getter is named
             * is_expand().
             */
            private boolean is_expand;

            public String getDevice_id() {
                return device_id;
            }

            public String getDevice_name() {
                return device_name;
            }

            public String getDevice_type_id() {
                return device_type_id;
            }

            public String getDevice_type_name() {
                return device_type_name;
            }

            public String getIs_visible() {
                return is_visible;
            }

            public String getMac() {
                return mac;
            }

            public String getUrl() {
                return url;
            }

            public String getZone_id() {
                return zone_id;
            }

            public String getZone_name() {
                return zone_name;
            }

            public String getName() {
                return name;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getType() {
                return type;
            }

            public boolean is_expand() {
                return is_expand;
            }

            public void setIs_expand(boolean is_expand) {
                this.is_expand = is_expand;
            }
        }

        /**
         * name and code are separate from key_name and key_code. key_type and on_off read 0 when
         * unfilled.
         */
        public static class KeyListBean {
            private String name;
            private String code;
            private String key_code;
            private String key_name;
            private int key_type;
            private int on_off;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public String getKey_code() {
                return key_code;
            }

            public String getKey_name() {
                return key_name;
            }

            public int getKey_type() {
                return key_type;
            }

            public int getOn_off() {
                return on_off;
            }
        }

        /**
         * setName lets the name be replaced, while id has only a getter.
         */
        public static class RoomBean {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * name and zone_name are separate fields with separate getters; DevPlaceDeleteListener
         * reads zone_name.
         */
        public static class ZoneListBean {
            private String name;
            private String photo_url;
            private String device_type_id;
            private String zone_name;
            private String zone_id;
            private int type;
            /**
             * operator has a setter but no getter, so it is write-only through this class; type,
             * by contrast, is read-only.
             */
            private int operator;

            public String getName() {
                return name;
            }

            public String getPhoto_url() {
                return photo_url;
            }

            public String getDevice_type_id() {
                return device_type_id;
            }

            public String getZone_name() {
                return zone_name;
            }

            public String getZone_id() {
                return zone_id;
            }

            public int getType() {
                return type;
            }

            public void setOperator(int operator) {
                this.operator = operator;
            }
        }
    }
}
