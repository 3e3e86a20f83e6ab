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

public class event
  implements Listener
{
  @EventHandler
  public void onMove(PlayerMoveEvent e)
  {
    try
    {
      Player p = e.getPlayer();
      

      File file = new File("plugins//" + main.instance.getName(), "config.yml");
      YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
      
      Plugin worldguard = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
      RegionManager regionManager = ((WorldGuardPlugin)worldguard).getRegionManager(p.getLocation().getWorld());
      ApplicableRegionSet set = regionManager.getApplicableRegions(convertToSk89qBV(p.getLocation()));
      for (ProtectedRegion region : set) {
        for (String s : c.getStringList("regions")) {
          if ((region.getId().equals(s)) && 
            (!p.hasPermission(c.getString("permission")))) {
            // Push the player back out of a listed region they lack permission for
            p.setVelocity(p.getLocation().getDirection().setY(0).multiply(-2));
            break;
          }
        }
      }
    } catch (Exception ex) {}
  }
  
  public BlockVector convertToSk89qBV(Location location)
  {
    return new BlockVector(
      location.getX(), 
      location.getY(), 
      location.getZ());
  }
}
