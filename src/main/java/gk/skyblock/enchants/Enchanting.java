/*
 * Keeps a custom enchantment record on each item as a comma-separated string of entries such as
 * "Telekinesis I" under the ItemStackUtil key "Enchants", and renders that record into item lore
 * between two all-space marker lines. Enchanting-table events are cancelled and rerouted through
 * applyEnchant. applyEnchant merges the new entries, applies those that name a vanilla
 * enchantment, rewrites the string, then calls removeEnchantingLore and addEnchantingLore in that
 * order, so the old block is cut away before a new one is written at the kept start marker.
 * Non-player deaths read the killer's held item through getEnchants to apply the Experience and
 * Telekinesis effects. The two Roman numeral helpers convert levels between stored text and
 * integers.
 */
package gk.skyblock.enchants;

import com.cryptomorin.xseries.XEnchantment;
import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Files;
import gk.skyblock.customitems.RightClick;
import gk.skyblock.utils.ItemStackUtil;
import gk.skyblock.utils.enums.Enchants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Enchanting implements Listener {
	
	/**
	 * Bukkit names of vanilla enchantments that get fixed display names in addEnchantingLore; the
	 * description loops skip them when searching config for a name and description lines.
	 */
	public static ArrayList <String> unsupportedEnchants = new ArrayList<String>(Arrays.asList("LOOT_BONUS_BLOCKS", "ARROW_INFINITE", "LUCK", "LURE", "DURABILITY"));
	
	/*
	 * Enchantments that will be in a spot other than alphabetical order;
	 * they are moved to the top of the enchantment lore
	 */
	
	public static ArrayList <String> ultimateEnchants = new ArrayList<String>(Arrays.asList( Enchants.Ultimate_Wise.getName().replace(" ", "")));
	
	/**
	 * Handles only non-player deaths that have drops, and acts only when a killer can be found
	 * whose held item has meta. Effects come from the held item's stored "Enchants" string, not
	 * from its vanilla enchantments.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSkyblockEntityDeath(EntityDeathEvent e) {
		if(!(e.getEntity() instanceof Player)) {
			if(!(e.getDrops().size() == 0)){
				List <ItemStack> drops = e.getDrops();
				// getKiller is null for kills the server does not credit to a player, so
				// RightClick.killerMap is tried next, keyed by the dying entity.
				Player killer = e.getEntity().getKiller();
				try {
					if(killer == null) {
						if(RightClick.killerMap.get(e.getEntity() ) != null) {
							killer = RightClick.killerMap.get(e.getEntity());				
							// The map entry is removed once it is used, so it is not left behind
							// after this death.
							RightClick.killerMap.remove(e.getEntity());
						}
					}
				}catch(Exception e1) {

				}
				if(killer != null) {
					if(killer.getItemInHand() != null) {
						if(killer.getItemInHand().hasItemMeta()) {
							HashMap <String, Integer> enchants = getEnchants(killer.getItemInHand());
							// Runs before Telekinesis, so Telekinesis hands over the doubled experience.
							if(enchants.containsKey("Experience")) {
								Random r = new Random();
								double result = r.nextInt(100);
								if(result <= 12.5 * enchants.get("Experience")) {
									e.setDroppedExp(e.getDroppedExp() * 2);
								}
							}

							if(enchants.containsKey("Telekinesis")) {
								boolean inv_full = false;
								for(ItemStack is : drops) {
									// A drop goes to the inventory only while some slot is fully
									// empty. Once none is, the drop falls at the mob's location
									// even if it could have stacked onto a partial stack.
									if(killer.getInventory().firstEmpty() != -1) {
										killer.getInventory().addItem(is);
									}else {
										e.getEntity().getWorld().dropItem(e.getEntity().getLocation(), is);
										inv_full = true;
									}

								}
								if(inv_full) {
									killer.sendMessage(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("inventory_full") ));
									killer.playSound(killer.getLocation(), Sound.CHEST_OPEN, 1, 1);
								}
								// The experience, possibly doubled above, is handed over directly
								// and the event's own exp and drops are zeroed, so nothing is also
								// dropped on the ground.
								killer.giveExp(e.getDroppedExp());
								e.setDroppedExp(0);
								e.getDrops().clear();
							}

						}
					}

				}
			}
		}
	}
			
	@EventHandler 
	public void onEnchant(EnchantItemEvent e) {
		// The vanilla application is cancelled; the offered enchantments are written instead
		// through applyEnchant, which also records them in the "Enchants" string and lore.
		e.setCancelled(true);
		ArrayList <String> toAdd = new ArrayList<String>();
		for(Enchantment ench : e.getEnchantsToAdd().keySet()) {
			// Entries use the Bukkit enchantment name plus a Roman level, e.g. Sharpness 3 becomes
			// "DAMAGE_ALL III", which applyEnchant can match back to a vanilla enchantment.
			toAdd.add(ench.getName() + " " + translateEnchLevel(e.getEnchantsToAdd().get(ench)));
		}
		for(int i = 0; i < e.getInventory().getContents().length; i++) {
			// Only a slot holding the event item is replaced. Each read of a slot hands out a new
			// wrapper, so the item is matched by equality.
			if(e.getItem().equals(e.getInventory().getItem(i))) {
				// Each slot whose item equals the event item receives the rebuilt item.
				e.getInventory().setItem(i, Enchanting.applyEnchant(e.getItem(), toAdd));		
			}
		}
	}
	/**
	 * Parses the "Enchants" string into name-to-level pairs. Each entry must be one word, a space
	 * and a Roman numeral, e.g. "Telekinesis II" gives Telekinesis=2. When a name appears twice,
	 * the later entry overwrites the earlier one. With no string, the map is empty.
	 */
	public static HashMap <String, Integer> getEnchants(ItemStack is) {
		ItemStackUtil iSU = new ItemStackUtil(is);
		HashMap <String, Integer> finalE = new HashMap <String, Integer>();
		ArrayList <String> enchants = iSU.hasString("Enchants") ? new ArrayList <String> (Arrays.asList(iSU.getString("Enchants").split(","))) : new ArrayList <String> ();
		for(String e : enchants) {
			finalE.put(e.split(" ")[0], Enchanting.romanToInteger(e.split(" ")[1]));
		}
		return finalE;
	}
	/**
	 * Merges the given "Name ROMAN" entries into the item's record and returns the item with
	 * rebuilt lore.
	 */
	@SuppressWarnings("deprecation")
	public static ItemStack applyEnchant(ItemStack is, ArrayList <String> enchant) {
		ItemMeta im = is.getItemMeta();
		ItemStackUtil iSU = new ItemStackUtil(is);
		ArrayList <String> enchants = iSU.hasString("Enchants") ? new ArrayList <String> (Arrays.asList(iSU.getString("Enchants").split(","))) : new ArrayList <String> ();
		// addEnchantingLore returns early for an item with no vanilla enchantment unless it is a
		// book. A placeholder enchantment is therefore added first: Luck of the Sea on most items,
		// Blast Protection on fishing rods. It is never written into the string, so it never shows
		// in the lore.
		if(is.getItemMeta().getEnchants().isEmpty() && !(is.getType() == XMaterial.ENCHANTED_BOOK.parseMaterial())) {
			if(!(is.getType() == XMaterial.FISHING_ROD.parseMaterial())) {
				im.addEnchant(XEnchantment.LUCK.parseEnchantment(), 1, false);
			}else {
				im.addEnchant(XEnchantment.PROTECTION_EXPLOSIONS.parseEnchantment(), 1, false);
			}
			
		}
		for(String toAdd : enchant) {
			// The check uses the exact entry text, so "X I" and "X II" can both be kept;
			// getEnchants then takes whichever comes later.
			if(!enchants.contains(toAdd)) {
				// Only entries whose first word matches an XEnchantment become real enchantments,
				// with normal level limits. Custom names exist only in the string.
				if(XEnchantment.matchXEnchantment(toAdd.split(" ")[0]).isPresent()) {
					im.addEnchant(XEnchantment.matchXEnchantment(toAdd.split(" ")[0]).get().parseEnchantment(), Enchanting.romanToInteger(toAdd.split(" ")[1]), false);
				}
				enchants.add(toAdd);
			}
			
		}
		is.setItemMeta(im);
		StringBuilder sb = new StringBuilder();
		for(String s : enchants) {
			// Joins the entries with commas and no spaces, e.g. ["Telekinesis I","DAMAGE_ALL II"]
			// becomes "Telekinesis I,DAMAGE_ALL II".
			String finalS = sb.toString().equals("") ? s : "," + s;
			sb.append(finalS);
		}
		
		iSU.setString("Enchants", sb.toString());
		// The old block must be cut first; removeEnchantingLore leaves the start marker, which
		// addEnchantingLore needs in order to place the new names.
		iSU = new ItemStackUtil( removeEnchantingLore(iSU.getItem(), false) );
		iSU = new ItemStackUtil( addEnchantingLore(iSU.getItem(), sb.toString()) );
		return iSU.getItem();
	}
	@SuppressWarnings("deprecation")
	public static ItemStack addEnchantingLore(ItemStack is, String enchants) {
		ItemMeta im = is.getItemMeta();
		im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		ArrayList <String> lore = new ArrayList<String>();
		ArrayList <String> new_lore = new ArrayList<String>();
		if(im.getLore() != null) {
			lore = (ArrayList <String>) im.getLore();
		}
		// Returns before setItemMeta, so the HIDE_ENCHANTS flag added above is not kept for such
		// items.
		if(is.hasItemMeta()) {
			if(!is.getItemMeta().hasEnchants()) {
				if(!is.getType().equals(Material.ENCHANTED_BOOK)) {
					return is;
				}
			}
		}

		ArrayList <String> enchs = new ArrayList <String>();
		ArrayList <String> names = new ArrayList <String>();
		HashMap <String, Integer> enchantLevels = new HashMap <String, Integer>();
		int total_enchs = 0;
		// Splitting "" yields one empty entry, which is skipped. total_enchs counts every
		// non-empty entry, so a repeated name counts twice while enchantLevels keeps it once.
		for(String ench : enchants.split(",")) {
			if(!ench.equals("")) {	
				enchs.add(ench.split(" ")[0]);
				enchantLevels.put(ench.split(" ")[0], Enchanting.romanToInteger(ench.split(" ")[1]));
				total_enchs++;
			}
		}

		if(im.getLore() != null) {
			for(String str : new ArrayList <String> (lore)) {
				if(str.equals("           ")) {
					new_lore.add(str);
					nextEnchant:
						for(String ench : enchantLevels.keySet()) {
							boolean found = false;
							for(Enchants en: Enchants.values()) {
								if(ench.equals(en.toString().replace("_", ""))) {
									names.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + en.toString().toLowerCase() + ".name")) + " " +  translateEnchLevel(enchantLevels.get(ench)));
									found = true;
								}
							}
							if(found) {
								continue nextEnchant;
							}
							if(ench.equals(XEnchantment.LOOT_BONUS_BLOCKS.parseEnchantment().getName())) {
								names.add("§9Fortune " + translateEnchLevel( enchantLevels.get(ench)));
							}else if(ench.equals(XEnchantment.ARROW_INFINITE.parseEnchantment().getName())) {
								names.add("§9Infinity " + translateEnchLevel( enchantLevels.get(ench)));
							}else if(ench.equals(XEnchantment.LUCK.parseEnchantment().getName())) {
								names.add("§9Luck of the Sea " + translateEnchLevel( enchantLevels.get(ench)));
							}else if(ench.equals(XEnchantment.LURE.parseEnchantment().getName())) {
								names.add("§9Lure " + translateEnchLevel( enchantLevels.get(ench)));
							}else if(ench.equals(XEnchantment.DURABILITY.parseEnchantment().getName())) {
								names.add("§9Unbreaking " + translateEnchLevel( enchantLevels.get(ench)));
							}else if(ench.equals("")){
								// empty entries are skipped
							}else {
								try {
									names.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + ench.toLowerCase() + ".name")) + " " +  translateEnchLevel(enchantLevels.get(ench)));
								}catch(Exception e) {

								}
							}

						}
					// Display names and stored names are sorted separately, and the next loop
					// pairs them by position. An exception from a shorter enchs list is swallowed.
					Collections.sort(names);
					Collections.sort(enchs);
					for(int i = 0; i < names.size(); i++) {
						try {
							// A name paired with an ultimate enchant is moved to index 0, so it
							// ends up above the alphabetical list.
							if(ultimateEnchants.contains(enchs.get(i))) {
								String enc = names.get(i);
								names.remove(i);
								names.add(0, enc);
							}
						}catch(Exception e) {

						}
					}
					if(total_enchs > 4) {
						// This is ceil(size/3): 7 names give 7/3 + 0.999 = 3.332, floored to 3
						// lines; 6 names give 2.999, floored to 2.
						int amount = (int) Math.floor((names.size() / 3f) + 0.999);
						ArrayList<StringBuilder> quickList = new ArrayList<StringBuilder>(); 
						for(int i = 0; i < amount; i++) {
							StringBuilder sb = new StringBuilder();
							for(int j = 0; j < 3; j++) {
								try {
									// Indexes past the end throw and are swallowed, so the last
									// line holds the remainder; 7 names pack as 3, 3 and 1.
									String name = names.get(j + (3 * i));
									if(j == 0) {
										sb.append(name);
									}else {
										sb.append(", " + name);
									}
								}catch(Exception e) {

								}

							}
							quickList.add(sb);
						}
						names.clear();
						for(StringBuilder sb : quickList) {
							names.add(sb.toString());
						}
					}

					for(String name : new ArrayList <String> (names)) {
						new_lore.add(name);
						// Description lines are added only when there are four enchants or fewer;
						// with more, only the packed name lines are shown.
						if(total_enchs <= 4) {
							for(Enchants enc : Enchants.values()) {
								// Config key from the enum's display name, e.g. a name "Ultimate
								// Wise" becomes "enchantments.ultimate_wise". Up to line_1 to
								// line_3 are added, stopping at the first missing line.
								String replace = enc.getName().replace(" ", "_").toLowerCase();
								if(name.contains(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + replace + ".name")))) {
									for(int i = 0; i < 3; i++) {
										String path = "enchantments." + replace + ".description.line_" + (i+1);
										if(!(Files.cfg.getString(path) == null)) {
											// %% becomes the level times the enum multiplier, with
											// ".0" stripped, so a product printed as 10.0 shows as
											// 10.
											new_lore.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString(path).replace("%%", String.valueOf(enchantLevels.get(enc.name().replace("_", "")) * enc.getMultiplier() ).replace(".0", ""))) );
										}else {
											break;
										}
									}
								}
							}


						
						
							// Vanilla descriptions are keyed by the lowercased Bukkit name, e.g.
							// "enchantments.damage_all.description.line_1". Exceptions inside are
							// swallowed per enchantment.
							for(XEnchantment xEnchant : XEnchantment.values()) {
								if(xEnchant.isSupported()) {
									if(!unsupportedEnchants.contains(xEnchant.parseEnchantment().getName())) {
										try {	
											if(name.contains(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + xEnchant.parseEnchantment().getName().toLowerCase() + ".name")))) {
												for(int i = 0; i < 3; i++) {
													String path = "enchantments." + xEnchant.parseEnchantment().getName().toLowerCase() + ".description.line_" + (i+1);
													if(Files.cfg.getString(path) == null) {
														break;
													}
													String variable = "";
													String extraVar = "";
													String bukkitName = xEnchant.parseEnchantment().getName();
													// Picks the %% value from the level: Sharpness III
													// gives 15, and Fire Aspect II gives 4 for %% and 20
													// for %%b and %%d. An enchant with no branch gets
													// empty strings.
													if(bukkitName.equals(XEnchantment.DAMAGE_ARTHROPODS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.DAMAGE_UNDEAD.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.ARROW_DAMAGE.parseEnchantment().getName())) {
														variable = String.valueOf((8 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
													}else if(bukkitName.equals(XEnchantment.PROTECTION_FIRE.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.PROTECTION_EXPLOSIONS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.PROTECTION_PROJECTILE.parseEnchantment().getName()) ) {
														variable = String.valueOf((4 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
													}else if(bukkitName.equals(XEnchantment.DEPTH_STRIDER.parseEnchantment().getName())) {
														variable = String.valueOf((33 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
													}else if(bukkitName.equals(XEnchantment.LOOT_BONUS_BLOCKS.parseEnchantment().getName()) ) {
														variable = String.valueOf((10 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
													}else if(bukkitName.equals(XEnchantment.PROTECTION_FALL.parseEnchantment().getName()) ) {
														variable = String.valueOf((5 * enchantLevels.get(xEnchant.parseEnchantment().getName())));														
														extraVar = String.valueOf(enchantLevels.get(xEnchant.parseEnchantment().getName()));
													}else if(bukkitName.equals(XEnchantment.FIRE_ASPECT.parseEnchantment().getName()) ) {
														variable = String.valueOf((2 + enchantLevels.get(xEnchant.parseEnchantment().getName())));
														extraVar = String.valueOf((10 + (5 * enchantLevels.get(xEnchant.parseEnchantment().getName()))));
													}else if(bukkitName.equals(XEnchantment.THORNS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.KNOCKBACK.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.ARROW_KNOCKBACK.parseEnchantment().getName()) ) {
														variable = String.valueOf((3 * enchantLevels.get(xEnchant.parseEnchantment().getName())));	
													}else if(bukkitName.equals(XEnchantment.LOOT_BONUS_MOBS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.OXYGEN.parseEnchantment().getName()) ) {
														variable = String.valueOf((15 * enchantLevels.get(xEnchant.parseEnchantment().getName())));																							
													}else if(bukkitName.equals(XEnchantment.DAMAGE_ALL.parseEnchantment().getName()) ) {
														variable = String.valueOf((5 * enchantLevels.get(xEnchant.parseEnchantment().getName())));	
													}
													// %%b and %%d are replaced before %%, otherwise
													// "%%b" would be consumed as "%%" followed by a
													// stray "b".
													new_lore.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString(path).replace("%%b", extraVar).replace("%%d", extraVar).replace("%%", variable).replace("0000000000000004", "")));

												}
											}
										}catch(Exception e) {

										}

									}
								}
							}
						}

					}
					// The end marker closes the block; removeEnchantingLore relies on it to know
					// where the block stops.
					new_lore.add("          ");
				}else {
					new_lore.add(str);
				}
			}
		}else {
			// Runs when the item has no lore: the names are built directly into lore, which is
			// still empty, with the same lookup order as above.
			nextEnchant:
				for(String ench : enchantLevels.keySet()) {
					boolean found = false;
					for(Enchants enc: Enchants.values()) {
						if(ench.equals(enc.name().replace("_", ""))) {
							lore.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + enc.name().toLowerCase() + ".name")) + " " +  Enchanting.translateEnchLevel(enchantLevels.get(enc.name().replace("_", ""))));
							found = true;
						}
					}
					if(found) {
						continue nextEnchant;
					}
					if(ench.equals(XEnchantment.LOOT_BONUS_BLOCKS.parseEnchantment().getName())) {
						lore.add("§9Fortune " +  translateEnchLevel(enchantLevels.get(ench)));
					}else if(ench.equals(XEnchantment.ARROW_INFINITE.parseEnchantment().getName())) {
						lore.add("§9Infinity " +  translateEnchLevel(enchantLevels.get(ench)));
					}else if(ench.equals(XEnchantment.LUCK.parseEnchantment().getName())) {
						lore.add("§9Luck of the Sea " +  translateEnchLevel( enchantLevels.get(ench)));
					}else if(ench.equals(XEnchantment.LURE.parseEnchantment().getName())) {
						lore.add("§9Lure " +  translateEnchLevel( enchantLevels.get(ench)));
					}else if(ench.equals(XEnchantment.DURABILITY.parseEnchantment().getName())) {
						lore.add("§9Unbreaking " +  translateEnchLevel(enchantLevels.get(ench)));
					}else if(ench.equals("")){
						// empty entries are skipped
					}else {
						try {
							lore.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + ench.toLowerCase() + ".name")) + " " +  translateEnchLevel(enchantLevels.get(ench)));
						}catch(Exception e) {
						}
					}
				}
			Collections.sort(lore);
			Collections.sort(enchs);
			for(int i = 0; i < lore.size(); i++) {
				try {
					if(ultimateEnchants.contains(enchs.get(i))) {
						String enc = lore.get(i);
						lore.remove(i);
						lore.add(0, enc);
					}
				}catch(Exception e) {

				}
			}
			if(total_enchs > 4) {
				// Same ceiling-of-size/3 grouping as above.
				int amount = (int) Math.floor((lore.size() / 3f) + 0.999);
				ArrayList<StringBuilder> quickList = new ArrayList<StringBuilder>(); 
				for(int i = 0; i < amount; i++) {
					StringBuilder sb = new StringBuilder();
					for(int j = 0; j < 3; j++) {
						try {
							String name = lore.get(j + (3 * i));
							if(j == 0) {
								sb.append(name);
							}else {
								sb.append(", " + name);
							}
						}catch(Exception e) {

						}

					}
					quickList.add(sb);
				}
				lore.clear();
				for(StringBuilder sb : quickList) {
					lore.add(sb.toString());
				}
			}



			// The start marker goes above the sorted, moved and packed names, so it stays a line
			// of its own on top.
			new_lore.add("           ");
			// Four enchants or fewer get each name followed by its description lines; more
			// enchants get only the packed lines.
			if(total_enchs <= 4) {
				for(String str : lore) {
					new_lore.add(str);
					for(Enchants enc : Enchants.values()) {
						String replace = enc.getName().replace(" ", "_").toLowerCase();
						if(str.contains(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + replace + ".name")))) {
							for(int i = 0; i < 3; i++) {
								String path = "enchantments." + replace + ".description.line_" + (i+1);
								if(!(Files.cfg.getString(path) == null)) {
									new_lore.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString(path).replace("%%", String.valueOf(enchantLevels.get(enc.name().replace("_", "")) * enc.getMultiplier() ).replace(".0", ""))) );
								}else {
									break;
								}
							}
						}
					}
						for(XEnchantment xEnchant : XEnchantment.values()) {
							if(xEnchant.isSupported()) {
								if(!unsupportedEnchants.contains(xEnchant.parseEnchantment().getName())) {
									try {	
										if(str.contains(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString("enchantments." + xEnchant.parseEnchantment().getName().toLowerCase() + ".name")))) {
											for(int i = 0; i < 3; i++) {
												String path = "enchantments." + xEnchant.parseEnchantment().getName().toLowerCase() + ".description.line_" + (i+1);
												
												if(Files.cfg.getString(path) == null) {
													break;
												}
												String variable = "";
												String extraVar = "";
												String bukkitName = xEnchant.parseEnchantment().getName();
												if(bukkitName.equals(XEnchantment.DAMAGE_ARTHROPODS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.DAMAGE_UNDEAD.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.ARROW_DAMAGE.parseEnchantment().getName()) ) {
													variable = String.valueOf((8 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
												}else if(bukkitName.equals(XEnchantment.PROTECTION_FIRE.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.PROTECTION_EXPLOSIONS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.PROTECTION_PROJECTILE.parseEnchantment().getName()) ) {
													variable = String.valueOf((4 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
												}else if(bukkitName.equals(XEnchantment.DEPTH_STRIDER.parseEnchantment().getName())) {
													variable = String.valueOf((33 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
												}else if(bukkitName.equals(XEnchantment.LOOT_BONUS_BLOCKS.parseEnchantment().getName()) ) {
													variable = String.valueOf((10 * enchantLevels.get(xEnchant.parseEnchantment().getName())));
												}else if(bukkitName.equals(XEnchantment.PROTECTION_FALL.parseEnchantment().getName()) ) {
													variable = String.valueOf((5 * enchantLevels.get(xEnchant.parseEnchantment().getName())));														
													extraVar = String.valueOf(enchantLevels.get(xEnchant.parseEnchantment().getName()));
												}else if(bukkitName.equals(XEnchantment.FIRE_ASPECT.parseEnchantment().getName()) ) {
													variable = String.valueOf((2 + enchantLevels.get(xEnchant.parseEnchantment().getName())));
													extraVar = String.valueOf((10 + (5 * enchantLevels.get(xEnchant.parseEnchantment().getName()))));
												}else if(bukkitName.equals(XEnchantment.THORNS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.KNOCKBACK.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.PROTECTION_ENVIRONMENTAL.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.ARROW_KNOCKBACK.parseEnchantment().getName()) ) {
													variable = String.valueOf((3 * enchantLevels.get(xEnchant.parseEnchantment().getName())));	
												}else if(bukkitName.equals(XEnchantment.LOOT_BONUS_MOBS.parseEnchantment().getName()) || bukkitName.equals(XEnchantment.OXYGEN.parseEnchantment().getName()) ) {
													variable = String.valueOf((15 * enchantLevels.get(xEnchant.parseEnchantment().getName())));																							
												}else if(bukkitName.equals(XEnchantment.DAMAGE_ALL.parseEnchantment().getName()) ) {
													variable = String.valueOf((5 * enchantLevels.get(xEnchant.parseEnchantment().getName())));	
												}

												new_lore.add(ChatColor.translateAlternateColorCodes('&', Files.cfg.getString(path).replace("%%b", extraVar).replace("%%d", extraVar).replace("%%", variable).replace("0000000000000004", "")));												
											}
										}
									}catch(Exception e) {

									}

								}
							}
						}
				}

			}else {
				// The packed lines from the grouping step are copied as they are.
				new_lore.addAll(lore);
			}
			new_lore.add("          ");
		}



		im.setLore(new_lore);
		is.setItemMeta(im);
		// For books, every enchantment now on the item is copied into the stored enchantments, and
		// both are hidden behind a fixed display name.
		if(is.getType().equals(Material.ENCHANTED_BOOK)) {
			EnchantmentStorageMeta enchmeta = (EnchantmentStorageMeta) is.getItemMeta();
			for(Enchantment ench : is.getEnchantments().keySet()) {
				enchmeta.addStoredEnchant(ench, is.getEnchantmentLevel(ench), true);
			}
			enchmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			enchmeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
			enchmeta.setDisplayName("§9Enchanted Book");
			is.setItemMeta(enchmeta);
		}
		return is;
	}

	/**
	 * Reads a Roman numeral left to right. When a numeral is larger than the one before it, the
	 * earlier one was already added, so twice its value is subtracted: "IX" gives 1, then 10 - 2,
	 * which is 9; "XIV" gives 10 + 1 + 3, which is 14. An empty string gives 0. A character
	 * outside IVXLCDM looks up null, and unboxing it throws NullPointerException.
	 */
	public static int romanToInteger(String roman) {
		Map<Character, Integer> numbersMap = new HashMap<Character, Integer>();
		numbersMap.put('I', 1);
		numbersMap.put('V', 5);
		numbersMap.put('X', 10);
		numbersMap.put('L', 50);
		numbersMap.put('C', 100);
		numbersMap.put('D', 500);
		numbersMap.put('M', 1000);

		int result = 0;
		for(int i = 0; i < roman.length(); i++) {
			char ch = roman.charAt(i);

			if(i > 0 && numbersMap.get(ch) > numbersMap.get(roman.charAt(i - 1))) {
				result += numbersMap.get(ch) - 2 * numbersMap.get(roman.charAt(i - 1));
			} else {
				result += numbersMap.get(ch);
			}
		}
		return result;
	}
	/**
	 * Cuts the enchant block out of the lore and keeps the start marker, so addEnchantingLore can
	 * insert the new block at that same position.
	 */
	public static ItemStack removeEnchantingLore(ItemStack is, boolean removeEnchantments) {
		ItemMeta im = is.getItemMeta();
		ArrayList <String> new_lore = new ArrayList <String>();
		if(im.getLore() != null) {
			ArrayList <String> lore = (ArrayList<String>) im.getLore();

			// Acts only when both markers are present; otherwise the lore is kept unchanged apart
			// from dropping one end marker.
			if(lore.contains("           ") && lore.contains("          ")) {
				for(String str : lore) {

					if(str.equals("           ")) {
						new_lore.add(str);
					}else if(str.equals("          ")) {
						new_lore.add("          ");
					}else {
						// Lines before the start marker are kept, as are lines after the end
						// marker; lines between the two markers are dropped.
						if(!new_lore.contains("           ")) {
							new_lore.add(str);
						}else if(!new_lore.contains("           ") && !new_lore.contains("          ")) {
							new_lore.add(str);
						}else if(new_lore.contains("           ") && new_lore.contains("          ")) {
							new_lore.add(str);
						}


					}
				}
			}else {
				new_lore = lore;
			}
			// Only the first end marker is removed, leaving the start marker as the single anchor.
			new_lore.remove("          ");
			im.setLore(new_lore);
			// Enchantments are stripped only inside the lore check, so an item with no lore keeps
			// them.
			if(removeEnchantments) {
				for(Enchantment ench : im.getEnchants().keySet()) {
					im.removeEnchant(ench);
				}
			}
			is.setItemMeta(im);
		}
		return is;
	}

	/**
	 * Greedy conversion: it relies on the LinkedHashMap keeping insertion order from largest to
	 * smallest. For 14, X is taken once, leaving 4, and IV is taken once, giving "XIV". Zero or a
	 * negative level gives an empty string.
	 */
	public static String translateEnchLevel(int level) { 
		LinkedHashMap<String,Integer> roman_numerals = new LinkedHashMap<String,Integer>();
		roman_numerals.put("M", 1000);
		roman_numerals.put("CM", 900);
		roman_numerals.put("D", 500);
		roman_numerals.put("CD", 400);
		roman_numerals.put("C", 100);
		roman_numerals.put("XC", 90);
		roman_numerals.put("L", 50);
		roman_numerals.put("XL", 40);
		roman_numerals.put("X", 10);
		roman_numerals.put("IX", 9);
		roman_numerals.put("V", 5);
		roman_numerals.put("IV", 4);
		roman_numerals.put("I", 1);
		String res = "";
		for (Map.Entry<String, Integer> entry : roman_numerals.entrySet()) {
			int matches = level / entry.getValue();
			res += repeat(entry.getKey(), matches); 
			level = level % entry.getValue();
		}
		return res;
	}
	/**
	 * Concatenates s n times; n of zero or less gives "", and a null s gives null.
	 */
	public static String repeat(String s, int n) {
		if(s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < n; i++) {
			sb.append(s);
		}
		return sb.toString();
	}
}
