/*
 * Holds the backend's URL templates as format patterns, all built on one base made from
 * AppConfig.SERVER_HOST when this class loads. The number of %s slots in a template has to match
 * what the caller passes plus the token, nonce and sign, so adding a path parameter means adding a
 * slot. For example, CarBrandActivity passes one parent id to getBrandModeByParentId, and its
 * three slots take that id, the nonce and the sign.
 */
package com.xl.cz;

/**
 * 接口地址。SignUtil 依次填入每个 %s：url 参数值，已登录时的 token，nonce，sign。
 */
public class AppContants {

    /**
     * The host is read once, when this class initializes, so the cz.server property must be set
     * before AppConfig or this class is first used; later changes are not seen. The scheme is
     * plain http.
     */
    private static final String API = "http://" + AppConfig.SERVER_HOST + "/icar-wrapper-web/api/";

    // 账号（无 token）
    public static final String providerLoginConfirmSms = API + "provider/providerLoginConfirmSms/%s/%s";
    /**
     * Two slots and no token: a call with no url parameter fills them with the nonce and the sign.
     */
    public static final String regedit = API + "provider/regedit/%s/%s";
    public static final String login = API + "provider/login/%s/%s";
    public static final String loginByPassword = API + "provider/loginByPassword/%s/%s";
    public static final String loginByLoginCode = API + "provider/loginByLoginCode/%s/%s";
    public static final String loginThirdParty = API + "provider/loginThirdParty/%s/%s";
    public static final String findPassword = API + "provider/findPassword/%s/%s";
    // 登录前调用，token 为空：登录类型，openid
    public static final String checkOpenIdExists = API + "provider/checkOpenIdExists/%s/%s/%s/%s";

    // 当前用户（token）
    public static final String selectById = API + "provider/selectById/%s/%s/%s";
    /**
     * Three slots with a token and no url parameter: token, nonce, sign.
     */
    public static final String selectByProviderId = API + "provider/selectByProviderId/%s/%s/%s";
    public static final String updateName = API + "provider/updateName/%s/%s/%s";
    public static final String updatePersonalSignature = API + "provider/updatePersonalSignature/%s/%s/%s";
    public static final String uploadHeadPortrait = API + "provider/uploadHeadPortrait/%s/%s/%s";
    public static final String uploadProviderCardFront = API + "provider/uploadProviderCardFront/%s/%s/%s";
    public static final String uploadProviderCardBack = API + "provider/uploadProviderCardBack/%s/%s/%s";

    // 文件（token）
    public static final String uploadFile = API + "file/uploadFile/%s/%s/%s";

    // 车辆（token）；分页：页码，每页条数
    public static final String saveCarAuthorize = API + "car/saveCarAuthorize/%s/%s/%s";
    /**
     * Five slots: asking for page 1 with 20 rows fills them as 1, 20, token, nonce, sign.
     */
    public static final String getCheckCarListByPage = API + "car/getCheckCarListByPage/%s/%s/%s/%s/%s";
    public static final String getStayObtainCarList = API + "car/getStayObtainCarList/%s/%s/%s";
    public static final String getObtainedCarList = API + "car/getObtainedCarList/%s/%s/%s";
    public static final String getNoObtainedCarList = API + "car/getNoObtainedCarList/%s/%s/%s";

    // 城市，品牌车型排量（父id），租金（排量id，年份），用户协议（无 token）
    public static final String getServiceAllCityList = API + "area/getServiceAllCityList/%s/%s";
    public static final String getBrandModeByParentId = API + "brand/getBrandModeByParentId/%s/%s/%s";
    /**
     * Four slots and no token: the displacement id, the year, the nonce and the sign.
     */
    public static final String getCarRentPriceById = API + "brand/getCarRentPriceById/%s/%s/%s/%s";
    public static final String getUserAgreement = API + "cms/getUserAgreement/%s/%s";

    // 钱包（token）；分页：页码，每页条数
    public static final String selectProviderWallet = API + "wallet/selectProviderWallet/%s/%s/%s";
    public static final String getProviderWalletFlowByPage = API + "wallet/getProviderWalletFlowByPage/%s/%s/%s/%s/%s";
    public static final String getCashDrawsListByPage = API + "wallet/getCashDrawsListByPage/%s/%s/%s/%s/%s";
    public static final String getCashConfig = API + "wallet/getCashConfig/%s/%s/%s";
    public static final String saveCashConfig = API + "wallet/saveCashConfig/%s/%s/%s";
    public static final String updateCashConfig = API + "wallet/updateCashConfig/%s/%s/%s";
}
