// Stand-in for the Bukkit API (stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
	private final Entity damager;

	/**
	 * The damaged entity comes first here; Bukkit's constructor takes the damager first.
	 */
	public EntityDamageByEntityEvent(Entity entity, Entity damager) {
		super(entity);
		this.damager = damager;
	}

	public Entity getDamager() { return damager; }
}
