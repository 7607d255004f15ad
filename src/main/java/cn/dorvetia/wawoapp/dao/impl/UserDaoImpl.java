/*
 * Adds nothing of its own: each UserEntity operation is the inherited BaseDaoImpl behaviour.
 */
package cn.dorvetia.wawoapp.dao.impl;

import cn.dorvetia.wawoapp.dao.UserDao;
import cn.dorvetia.wawoapp.dao.entity.UserEntity;

public class UserDaoImpl extends BaseDaoImpl<UserEntity> implements UserDao {



}
