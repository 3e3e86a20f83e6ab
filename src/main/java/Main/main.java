/*
 * Serves as the plugin entry point. On enable it stores itself in a static field, registers the
 * move listener, and writes a default config.yml if none exists yet. The listener reads that same
 * file and uses the static field to build its path.
 */
package Main;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class main
  extends JavaPlugin
{
  public static main instance;
  
  public void onEnable()
  {
    // This must be set before createFile, which builds its path from instance.getName().
    instance = this;
    getServer().getPluginManager().registerEvents(new event(), this);
    try
    {
      createFile();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  public void onDisable() {}
  
  public static main getInstance()
  {
    return instance;
  }
  
  public void createFile()
    throws IOException
  {
    File file = new File("plugins//" + instance.getName(), "config.yml");
    YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
    // An existing config is never overwritten; the defaults are written only on first run.
    if (!file.exists())
    {
      c.set("regions", Arrays.asList("Region1", "Region2"));
      c.set("permission", "region.enter");
      c.save(file);
    }
  }
}
