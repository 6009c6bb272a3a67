package com.syrario.base.dao;

/**
 * 基础Dao类
 */
public class BaseDao {
}
