/*
 * Builds the body of outgoing requests: a header holding an id, plus a Request whose setters fill
 * only the fields a given call needs and leave the rest null. The Request constructor reads
 * "BRANCH_ID" from PrefsUtil, so every request built with a context carries the stored branch id.
 * SceneListBean is shared with ResponseEntity, which returns lists of it. The same item type
 * therefore goes out in device_list and scene_list and comes back in replies.
 */
package cn.talletor.light_control.entity;

import android.content.Context;

import cn.talletor.light_control.util.PrefsUtil;

import java.io.Serializable;
import java.util.List;

public class PostJsonEntity {

    /**
     * Created along with the entity, so header.setId works on a new object; request stays null
     * until setRequest is called.
     */
    public Header header = new Header();
    /**
     * No getter exists, so nothing in these classes reads the body back.
     */
    private Request request;

    /**
     * Replaces any earlier body. The Request is stored by reference, so one Request attached to
     * several entities is shared by all of them.
     */
    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Carries only an id, set through its setter; there is no getter.
     */
    public static class Header {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Every field is private and has a setter but no getter. A field that is never set stays null,
     * except branch_id, which the constructor fills.
     */
    public static class Request {
        private String function;
        private String type;
        /**
         * device_mac and mac are separate fields; a request can set either one without touching
         * the other.
         */
        private String device_mac;
        private String room_name;
        private String room_id;
        private String room_no;
        private String mac;
        private String on_off;
        private String device_id;
        private String photo_url;
        private String name;
        private String opera_type;
        /**
         * zoom_id and zone_id are separate fields; setting one leaves the other null.
         */
        private String zoom_id;
        private String scene_id;
        private String zone_id;
        private String device_type_id;
        private String board_type;
        private String is_visible;
        private String wallboard_type;
        /**
         * operate_type and opera_type are likewise distinct fields with separate setters.
         */
        private String operate_type;
        private String condition;
        private String type_id;
        private String scene_type;
        private String room_area_id;
        private String room_type_id;
        private String room_status;
        private String key_name;
        private String key_code;
        private String key_type;
        private String key_function_id;
        /**
         * device_name is separate from name; setting one leaves the other null.
         */
        private String device_name;
        private String branch_id;
        private String identify_code;
        /**
         * This id belongs to the Request body and is separate from the header's id.
         */
        private String id;
        /**
         * Both lists use SceneListBean, so device entries and scene entries share one item type.
         */
        private List<SceneListBean> device_list;
        private List<SceneListBean> scene_list;

        public void setFunction(String function) {
            this.function = function;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDevice_mac(String device_mac) {
            this.device_mac = device_mac;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setRoom_no(String room_no) {
            this.room_no = room_no;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setOn_off(String on_off) {
            this.on_off = on_off;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpera_type(String opera_type) {
            this.opera_type = opera_type;
        }

        public void setZoom_id(String zoom_id) {
            this.zoom_id = zoom_id;
        }

        public void setScene_id(String scene_id) {
            this.scene_id = scene_id;
        }

        public void setZone_id(String zone_id) {
            this.zone_id = zone_id;
        }

        public void setDevice_type_id(String device_type_id) {
            this.device_type_id = device_type_id;
        }

        public void setBoard_type(String board_type) {
            this.board_type = board_type;
        }

        public void setIs_visible(String is_visible) {
            this.is_visible = is_visible;
        }

        public void setWallboard_type(String wallboard_type) {
            this.wallboard_type = wallboard_type;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setScene_type(String scene_type) {
            this.scene_type = scene_type;
        }

        public void setRoom_area_id(String room_area_id) {
            this.room_area_id = room_area_id;
        }

        public void setRoom_type_id(String room_type_id) {
            this.room_type_id = room_type_id;
        }

        public void setRoom_status(String room_status) {
            this.room_status = room_status;
        }

        public void setKey_name(String key_name) {
            this.key_name = key_name;
        }

        public void setKey_code(String key_code) {
            this.key_code = key_code;
        }

        public void setKey_type(String key_type) {
            this.key_type = key_type;
        }

        public void setKey_function_id(String key_function_id) {
            this.key_function_id = key_function_id;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public void setBranch_id(String branch_id) {
            this.branch_id = branch_id;
        }

        public void setIdentify_code(String identify_code) {
            this.identify_code = identify_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDevice_list(List<SceneListBean> device_list) {
            this.device_list = device_list;
        }

        public void setScene_list(List<SceneListBean> scene_list) {
            this.scene_list = scene_list;
        }

        /**
         * Needs a Context only for the preference read. The value is copied into branch_id once,
         * so a later change to the stored preference does not reach an existing Request;
         * setBranch_id replaces it.
         */
        public Request(Context context) {
            branch_id = PrefsUtil.getString(context, "BRANCH_ID");
        }

        /**
         * Implements Serializable, so it can be put into a Bundle or an Intent as an extra. Every
         * field is a String except is_visibility.
         */
        public static class SceneListBean implements Serializable {
            private String type;
            private String name;
            private String scene_id;
            private String id;
            private String device_id;
            private String device_name;
            private String device_on_off;
            private String on_off;
            private String led_hue;
            private String led_lightness;
            private String led_saturation;
            private String led_voice_light_type;
            private String time;
            private String twinkle_on_off;
            private String linkage_type;
            private String url;
            private String mac;
            private String scene_name;
            private String scene_type;
            private String visibility;
            /**
             * An int, so it reads 0 until assigned; nothing here assigns it, and visibility is a
             * separate String field.
             */
            private int is_visibility;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * name, scene_id, mac, visibility and is_visibility have getters but no setters, so on
             * this class they can only be read.
             */
            public String getName() {
                return name;
            }

            public String getScene_id() {
                return scene_id;
            }

            public String getId() {
                return id;
            }

            /**
             * setId and setDevice_id write separate fields, so id and device_id can differ on one
             * item.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public String getDevice_name() {
                return device_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public String getDevice_on_off() {
                return device_on_off;
            }

            public void setDevice_on_off(String device_on_off) {
                this.device_on_off = device_on_off;
            }

            /**
             * on_off and device_on_off are separate fields with separate accessors.
             */
            public String getOn_off() {
                return on_off;
            }

            public void setOn_off(String on_off) {
                this.on_off = on_off;
            }

            /**
             * The three led_ values are kept as Strings, so no numeric range is checked here.
             */
            public String getLed_hue() {
                return led_hue;
            }

            public void setLed_hue(String led_hue) {
                this.led_hue = led_hue;
            }

            public String getLed_lightness() {
                return led_lightness;
            }

            public void setLed_lightness(String led_lightness) {
                this.led_lightness = led_lightness;
            }

            public String getLed_saturation() {
                return led_saturation;
            }

            public void setLed_saturation(String led_saturation) {
                this.led_saturation = led_saturation;
            }

            public String getLed_voice_light_type() {
                return led_voice_light_type;
            }

            public void setLed_voice_light_type(String led_voice_light_type) {
                this.led_voice_light_type = led_voice_light_type;
            }

            /**
             * time is stored as given; no parsing or format check happens here.
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTwinkle_on_off() {
                return twinkle_on_off;
            }

            public void setTwinkle_on_off(String twinkle_on_off) {
                this.twinkle_on_off = twinkle_on_off;
            }

            /**
             * linkage_type and twinkle_on_off are plain Strings, and no allowed values are checked
             * for them here.
             */
            public String getLinkage_type() {
                return linkage_type;
            }

            public void setLinkage_type(String linkage_type) {
                this.linkage_type = linkage_type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMac() {
                return mac;
            }

            public String getScene_name() {
                return scene_name;
            }

            public void setScene_name(String scene_name) {
                this.scene_name = scene_name;
            }

            /**
             * scene_type has a setter but no getter, so it can be written but never read back
             * through this class.
             */
            public void setScene_type(String scene_type) {
                this.scene_type = scene_type;
            }

            public String getVisibility() {
                return visibility;
            }

            public int getIs_visibility() {
                return is_visibility;
            }
        }
    }
}
