/*
 * setEntity receives an IEntity, such as the one ISaveBasic.save returns; save and reset take no
 * arguments.
 */
package vn.com.alrarex.ui.main.ui.api.creater;

import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;

public interface ISaveExtention {
    void setEntity(IEntity entity);

    void save();

    void reset();
}
