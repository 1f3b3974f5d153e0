package com.torrelix.common.bean;

import com.torrelix.common.net.ApiResponse;

/**
 * 接口返回实体（code、msg 见 ApiResponse，data 由子类声明）
 */
public class BaseEntity extends ApiResponse {
}
