/*
 * baseDao specialised to UserEntity, adding no methods of its own.
 */
package cn.dorvetia.wawoapp.dao;

import cn.dorvetia.wawoapp.dao.entity.UserEntity;

public interface UserDao extends baseDao<UserEntity> {

}
