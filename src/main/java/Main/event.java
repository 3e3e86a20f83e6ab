/*
 * Pushes players out of protected regions they may not enter. On every player move it rereads
 * config.yml from disk and asks WorldGuard which regions contain the player's position. For each
 * region whose id appears in the configured "regions" list, if the player lacks the configured
 * permission, it sets the player's velocity to push them horizontally away from that region's
 * centre. Any exception raised along the way is caught and ignored.
 */
package Main;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class event
  implements Listener
{
  @EventHandler
  public void onMove(PlayerMoveEvent e)
  {
    try
    {
      Player p = e.getPlayer();
      

      // The file is reloaded on each move event, so config edits apply without a restart.
      File file = new File("plugins//" + main.instance.getName(), "config.yml");
      YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
      
      Plugin worldguard = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
      RegionManager regionManager = ((WorldGuardPlugin)worldguard).getRegionManager(p.getLocation().getWorld());
      ApplicableRegionSet set = regionManager.getApplicableRegions(convertToSk89qBV(p.getLocation()));
      for (ProtectedRegion region : set) {
        for (String s : c.getStringList("regions")) {
          if (region.getId().equals(s) && 
            !p.hasPermission(c.getString("permission"))) {
            // Push the player back out of a listed region they lack permission for, away from its centre
            BlockVector min = region.getMinimumPoint();
            BlockVector max = region.getMaximumPoint();
            // The +1 treats the maximum corner as an inclusive block. For example, min x 0 and max
            // x 9 give a centre of 5.0, so a player at x 2 gets out x of -3. Y is zeroed to keep
            // the push horizontal.
            Vector out = new Vector(p.getLocation().getX() - (min.getX() + max.getX() + 1) / 2, 0, p.getLocation().getZ() - (min.getZ() + max.getZ() + 1) / 2);
            // A player exactly at the centre has a zero vector, which cannot be normalised into a
            // direction.
            if (out.lengthSquared() > 0) {
              p.setVelocity(out.normalize().multiply(2));
            }
            // Once a region has triggered a push, the remaining configured names are not checked
            // for it.
            break;
          }
        }
      }
    } catch (Exception ex) {}
  }
  
  /**
   * Only the coordinates are copied; the caller chooses the region manager by world.
   */
  public BlockVector convertToSk89qBV(Location location)
  {
    return new BlockVector(
      location.getX(), 
      location.getY(), 
      location.getZ());
  }
}
