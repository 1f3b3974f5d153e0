package com.torrelix.common.net;

/**
 * 接口返回实体（code、msg 见 ApiResponse，data 由子类声明）
 */
public class BaseResponseEntity extends ApiResponse {
}
