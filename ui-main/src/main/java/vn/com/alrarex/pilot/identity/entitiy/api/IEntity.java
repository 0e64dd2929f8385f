/*
 * Marker type with no methods, returned by ISaveBasic.save and accepted by
 * ISaveExtention.setEntity.
 */
package vn.com.alrarex.pilot.identity.entitiy.api;

public interface IEntity {
}
