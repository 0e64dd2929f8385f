/*
 * save returns an IEntity of the kind that ISaveExtention.setEntity accepts; reset returns
 * nothing.
 */
package vn.com.alrarex.ui.main.ui.api.creater;

import vn.com.alrarex.pilot.identity.entitiy.api.IEntity;

public interface ISaveBasic {
    IEntity save();

    void reset();
}
