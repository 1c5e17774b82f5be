package cn.talletor.light_control.util;

import android.content.Context;

import cn.talletor.light_control.entity.PostJsonEntity;
import cn.talletor.light_control.entity.PostJsonEntity.Request;
import cn.talletor.light_control.entity.PostJsonEntity.Request.SceneListBean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 构造网络请求的帮助类，根据不同情况构造不同的请求实体
 */
@SuppressWarnings("all")
public class RequestBuilder {

    /**
     * 类型固定为 "0" 的请求实体
     *
     * @param ctx
     * @return
     */
    public static String buildZeroTypeRequest(Context ctx) {
        // Every builder creates a Request from the context, sets a function code and only the
        // fields that function uses, then wraps it via toJsonEntity.
        Request request = new Request(ctx);
        request.setFunction("1033");
        request.setType("0");
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 根据类型构造参数实体
     *
     * @param ctx
     * @param type
     * @return
     */
    public static String buildTypeRequest(Context ctx, String type) {
        Request request = new Request(ctx);
        request.setFunction("1011");
        request.setType(type);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 根据网关MAC地址、id值
     *
     * @param ctx
     * @param deviceMac 网关MAC地址
     * @param id        id值
     * @return
     */
    public static String buildDeviceMacRequest(Context ctx, String deviceMac, String id) {
        // The id goes into the header rather than the request body.
        Request request = new Request(ctx);
        request.setFunction("1019");
        request.setDevice_mac(deviceMac);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 根据房间名、房间ID、房间编号
     *
     * @param ctx
     * @param roomName
     * @param roomId
     * @param roomNo
     * @return
     */
    public static String buildRoomAddRequest(Context ctx, String roomName, String roomId, String roomNo) {
        Request request = new Request(ctx);
        request.setFunction("1009");
        request.setRoom_name(roomName);
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 根据房间编号、房间id值、网关MAC地址、类型
     *
     * @param ctx
     * @param roomNo
     * @param roomId
     * @param mac
     * @param type
     * @return
     */
    public static String buildRoomDeviceRequest(Context ctx, String roomNo, String roomId, String mac, String type) {
        Request request = new Request(ctx);
        request.setFunction("1022");
        request.setMac(mac);
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        request.setType(type);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 设备状态请求实体
     *
     * @param ctx
     * @param roomNo
     * @param roomId
     * @param deviceId
     * @param onOff
     * @return
     */
    public static String buildDeviceStateRequest(Context ctx, String roomNo, String roomId, String deviceId, String onOff, String id) {
        Request request = new Request(ctx);
        request.setFunction("1027");
        request.setOn_off(onOff);
        request.setDevice_id(deviceId);
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 设备图标操作实体
     *
     * @param ctx
     * @param zoomId
     * @param photoUrl
     * @param type
     * @param operaType
     * @return
     */
    public static String buildDevicePhotoRequest(Context ctx, String function, String zoomId, String name, String photoUrl, String type, String operaType) {
        // The function code is supplied by the caller, so one builder serves several operations.
        Request request = new Request(ctx);
        request.setFunction(function);
        request.setPhoto_url(photoUrl);
        request.setName(name);
        request.setType(type);
        request.setOpera_type(operaType);
        request.setZoom_id(zoomId);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 场景刷新、场景播放
     *
     * @param ctx
     * @param roomNo
     * @param roomId
     * @param sceneId
     * @param name
     * @param onOff
     * @param type
     * @return
     */
    public static String buildSceneUpdateRequest(Context ctx, String roomNo, String roomId, String sceneId, String name, String onOff, String type, String id) {
        Request request = new Request(ctx);
        request.setFunction("1028");
        request.setRoom_no(roomNo);
        request.setOn_off(onOff);
        request.setScene_id(sceneId);
        request.setName(name);
        request.setType(type);
        request.setRoom_id(roomId);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * The function code comes from the caller; unset fields stay at whatever Request gives them by
     * default.
     */
    public static String buildDeviceUpdateRequest(Context ctx, String function, String zoneId, String deviceTypeId, String name, String isVisible, String boardType, String deviceId, String operaType) {
        Request request = new Request(ctx);
        request.setFunction(function);
        request.setZone_id(zoneId);
        request.setDevice_type_id(deviceTypeId);
        request.setName(name);
        request.setBoard_type(boardType);
        request.setDevice_id(deviceId);
        request.setOpera_type(operaType);
        request.setIs_visible(isVisible);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 房间刷新、房间播放
     *
     * @param ctx
     * @param roomName
     * @param roomId
     * @param roomNo
     * @param operaType
     * @param mac
     * @param type
     * @param deviceId
     * @param name
     * @param wallboardType
     * @param id
     * @return
     */
    public static String buildRoomUpdateRequest(Context ctx, String roomName, String roomId, String roomNo, String operaType, String mac, String type, String deviceId, String name, String wallboardType, String id) {
        Request request = new Request(ctx);
        request.setFunction("1010");
        request.setRoom_name(roomName);
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        request.setOpera_type(operaType);
        request.setMac(mac);
        request.setType(type);
        request.setDevice_id(deviceId);
        request.setWallboard_type(wallboardType);
        request.setName(name);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 联动场景操作
     *
     * @param ctx
     * @param operateType 类型
     * @param deviceId    设备ID
     * @param condition   条件
     * @param name        名称
     * @param onOff       开关
     * @param deviceList  设备列表
     * @return
     */
    public static String buildLinkageRequest(Context ctx, String operateType, String deviceId, String condition, String zoneId, String typeId, String name, String onOff, List<SceneListBean> deviceList) {
        // The device list is serialised as nested JSON objects by Gson.
        Request request = new Request(ctx);
        request.setFunction("1016");
        request.setOperate_type(operateType);
        request.setDevice_id(deviceId);
        request.setCondition(condition);
        request.setZone_id(zoneId);
        request.setType_id(typeId);
        request.setName(name);
        request.setOn_off(onOff);
        request.setDevice_list(deviceList);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 选择设备操作
     *
     * @param ctx
     * @param operateType
     * @param sceneId
     * @param name
     * @param isVisible
     * @param sceneType
     * @param sceneList
     * @return
     */
    public static String buildSceneSaveRequest(Context ctx, String operateType, String sceneId, String name, String isVisible, String sceneType, List<SceneListBean> sceneList) {
        Request request = new Request(ctx);
        request.setFunction("1013");
        request.setOperate_type(operateType);
        request.setScene_id(sceneId);
        request.setName(name);
        // sceneType is stored as the scene type, not the request function,
        // which is fixed to 1013.
        request.setScene_type(sceneType);
        request.setIs_visible(isVisible);
        request.setScene_list(sceneList);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 根据房间ID、房间NO、设备列表构造参数实体
     *
     * @param ctx
     * @param roomId
     * @param roomNo
     * @param deviceList
     * @param id
     * @return
     */
    public static String buildRoomDevicesRequest(Context ctx, String roomId, String roomNo, List<SceneListBean> deviceList, String id) {
        Request request = new Request(ctx);
        request.setFunction("1032");
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        request.setDevice_list(deviceList);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 根据房间ID、房间NO构造参数实体
     *
     * @param ctx
     * @param roomId
     * @param roomNo
     * @param id     序列ID
     * @return
     */
    public static String buildRoomInfoRequest(Context ctx, String roomId, String roomNo, String id) {
        Request request = new Request(ctx);
        request.setFunction("1031");
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 根据房间ID、房间NO构造参数实体
     *
     * @param ctx
     * @param roomId
     * @param roomNo
     * @param id
     * @return
     */
    public static String buildRoomQueryRequest(Context ctx, String roomId, String roomNo, String id) {
        Request request = new Request(ctx);
        request.setFunction("1029");
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 根据房间区域、房间类型、房间状态构造参数实体
     *
     * @param ctx
     * @param roomAreaId
     * @param roomTypeId
     * @param roomStatus
     * @return
     */
    public static String buildRoomStatusRequest(Context ctx, String roomAreaId, String roomTypeId, String roomStatus) {
        Request request = new Request(ctx);
        request.setFunction("1025");
        request.setRoom_area_id(roomAreaId);
        request.setRoom_type_id(roomTypeId);
        request.setRoom_status(roomStatus);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 根据房间编号构造参数实体
     *
     * @param ctx
     * @param roomId
     * @param roomNo
     * @return
     */
    public static String buildRoomNoRequest(Context ctx, String roomId, String roomNo) {
        Request request = new Request(ctx);
        request.setFunction("1034");
        request.setRoom_no(roomNo);
        request.setRoom_id(roomId);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 根据设备状态编号构造参数实体
     *
     * @param ctx
     * @param deviceId 设备编号
     * @return
     */
    public static String buildDeviceStatusRequest(Context ctx, String deviceId) {
        Request request = new Request(ctx);
        request.setFunction("1026");
        request.setDevice_id(deviceId);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 模拟面板遥控按钮操作
     *
     * @param ctx
     * @param deviceId
     * @param keyCode  遥控编号
     * @param keyName  遥控按键名
     * @param keyType  遥控按键类型
     * @param keyFunctionId  执行函数ID
     * @param sceneType   场景类型
     * @param onOff     开关
     * @return
     */
    public static String buildKeyMappingRequest(Context ctx, String deviceId, String keyCode, String keyName, String keyType, String keyFunctionId, String sceneType, String onOff) {
        Request request = new Request(ctx);
        request.setFunction("1020");
        request.setDevice_id(deviceId);
        request.setKey_name(keyName);
        request.setKey_code(keyCode);
        request.setKey_type(keyType);
        request.setKey_function_id(keyFunctionId);
        request.setScene_type(sceneType);
        request.setOn_off(onOff);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 条件设置列表查询条件，构造请求参数
     *
     * @param ctx
     * @param deviceId  主键
     * @param condition 条件
     * @return
     */
    public static String buildDeviceConditionRequest(Context ctx, String deviceId, String condition) {
        Request request = new Request(ctx);
        request.setFunction("1017");
        request.setDevice_id(deviceId);
        request.setCondition(condition);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 日程表设置
     *
     * @param ctx
     * @param type      设备类型
     * @param name      场景名
     * @param sceneId   场景ID
     * @return
     */
    public static String buildSceneNameRequest(Context ctx, String type, String name, String sceneId) {
        Request request = new Request(ctx);
        request.setFunction("1014");
        request.setType(type);
        request.setName(name);
        request.setScene_id(sceneId);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 场景关联按钮设置
     *
     * @param ctx
     * @param type     设备类型
     * @param name     名称
     * @param sceneId
     * @param roomId
     * @param roomNo
     * @param id
     * @return
     */
    public static String buildSceneLinkRequest(Context ctx, String type, String name, String sceneId, String roomId, String roomNo, String id) {
        Request request = new Request(ctx);
        request.setFunction("1015");
        request.setType(type);
        request.setName(name);
        request.setScene_id(sceneId);
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 设备重命名
     *
     * @param ctx
     * @param function 函数名
     * @param deviceId 设备ID
     * @param zoneId   区域ID
     * @param deviceName 名称
     * @return
     */
    public static String buildDeviceRenameRequest(Context ctx, String function, String deviceId, String deviceName, String zoneId) {
        Request request = new Request(ctx);
        request.setFunction(function);
        request.setDevice_name(deviceName);
        request.setZone_id(zoneId);
        request.setDevice_id(deviceId);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 搜索设备管理网关MAC地址
     *
     * @param ctx
     * @param roomId
     * @param roomNo
     * @param mac
     * @param type
     * @param id
     * @return
     */
    public static String buildRoomMacRequest(Context ctx, String roomId, String roomNo, String mac, String type, String id) {
        Request request = new Request(ctx);
        request.setFunction("1030");
        request.setRoom_id(roomId);
        request.setRoom_no(roomNo);
        request.setMac(mac);
        request.setType(type);
        return toJsonEntity(request, ctx, id);
    }

    /**
     * 品牌生效
     *
     * @param ctx
     * @param branchId 品牌ID
     * @param identifyCode 识别码
     * @return
     */
    public static String buildBranchBindRequest(Context ctx, String branchId, String identifyCode) {
        Request request = new Request(ctx);
        request.setFunction("1024");
        request.setBranch_id(branchId);
        request.setIdentify_code(identifyCode);
        return toJsonEntity(request, ctx, null);
    }


    /**
     * 添加、刷新、删除按钮
     *
     * @param ctx
     * @param type     类型
     * @param name     名称
     * @param deviceId 设备ID
     * @return
     */
    public static String buildEditItemRequest(Context ctx, String type, String name, String deviceId) {
        Request request = new Request(ctx);
        request.setFunction("1012");
        request.setType(type);
        request.setName(name);
        // The device id is written to the generic id field, not to device_id.
        request.setId(deviceId);
        return toJsonEntity(request, ctx, null);
    }

    /**
     * 包装成Request实体
     *
     * @param request
     * @return
     */
    public static String toJsonEntity(Request request, Context ctx, String id) {
        // Wraps the request with a header whose id is the given value, which may be null; ctx is
        // not used here.
        PostJsonEntity entity = new PostJsonEntity();
        entity.header.setId(id);
        entity.setRequest(request);
        Gson gson = new Gson();
        // A new Gson instance is created per call, and its default settings leave null fields out
        // of the JSON.
        return gson.toJson(entity);
    }

    /**
     * 参数实体构造
     *
     * @return
     */
    public static String buildRawRequest(String function, Context ctx) {
        // Sends only the function code and the fields the Request constructor fills.
        Request request = new Request(ctx);
        request.setFunction(function);
        return toJsonEntity(request, ctx, null);
    }

    public static String buildDeviceInfoRequest(Context ctx, String deviceId) {
        Request request = new Request(ctx);
        request.setFunction("1021");
        request.setDevice_id(deviceId);
        return toJsonEntity(request, ctx, null);
    }
}
