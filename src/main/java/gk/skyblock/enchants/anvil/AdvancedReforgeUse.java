/*
 * Drives the "Reforge Item (Advanced)" menu. Slot 29 holds the target item, 33 the reforge stone,
 * 13 the preview or result, and 22 the anvil button, while panes at 11, 12, 20 and 14, 15, 24 show
 * whether each side is accepted. The click handler cancels by default and re-allows moving
 * ordinary items and picking up from the input slots. It then schedules checkItems, which reads
 * the settled slots two ticks later, recolours the panes, builds a priced preview, and charges the
 * player when the click was on the button. Whether slot 22 carries a "cost" NBT tag is the shared
 * state that tells all three methods whether 13 is an unpaid preview or a paid result.
 */
package gk.skyblock.enchants.anvil;

import com.cryptomorin.xseries.XMaterial;

import gk.skyblock.Main;
import gk.skyblock.customitems.ReforgeStones;
import gk.skyblock.customitems.menus.AdvancedReforge;
import gk.skyblock.listeners.ReforgeUse;
import gk.skyblock.utils.ItemStackUtil;
import gk.skyblock.utils.ReforgeStone;
import gk.skyblock.utils.enums.ItemType;
import gk.skyblock.utils.enums.Rarity;
import gk.skyblock.utils.enums.Reforge;
import gk.skyblock.utils.nbt.NBTItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class AdvancedReforgeUse implements Listener {

    @EventHandler
    public void onInvClose(InventoryCloseEvent e){
        if(e.getView().getTitle().equals("Reforge Item (Advanced)")){
            // On close, the inputs in 29 and 33 are handed back. Slot 13 is returned unless the
            // button in 22 carries a cost, because only then is it a preview copy of the item and
            // not a paid result.
            ArrayList<Integer> list = new ArrayList<>();
            if(e.getInventory().getItem(29)!=null){
                list.add(29);
            }
            if(e.getInventory().getItem(33)!=null){
                list.add(33);
            }
            if(e.getInventory().getItem(13)!=null){
                if(!new NBTItem(e.getInventory().getItem(22)).hasKey("cost")){
                    list.add(13);
                }
            }
            for(Integer s : list){
                if(s==13){
                    // The barrier placeholder in 13 is menu decoration and is never handed to the
                    // player.
                    if(e.getInventory().getItem(13).getType().equals(XMaterial.BARRIER.parseMaterial())){
                        continue;
                    }
                }
                // When the player's inventory has no empty slot, the item is dropped at the
                // player's feet instead.
                if (e.getPlayer().getInventory().firstEmpty() != -1) {
                    e.getPlayer().getInventory().addItem(e.getInventory().getItem(s).clone());
                } else {
                    Item item = e.getPlayer().getLocation().getWorld().dropItem(e.getPlayer().getLocation(), e.getInventory().getItem(s).clone());
                    AnvilUse.toggleItemVisibility(item, (Player)e.getPlayer());
                }
                // The slot is emptied after its item is handed out, so the menu no longer holds a
                // copy of what the player received.
                e.getInventory().setItem(s, null);
            }
        }
    }

    @EventHandler
    public void onInteract(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        if(e.getView().getTitle().equals("Reforge Item (Advanced)")){
            // Only menus of at least 54 slots are handled, since the layout uses slots up to 49.
            if(e.getInventory().getSize()>=54){
                // Slot 49 closes the menu, and onInvClose then returns the inputs. The rest of
                // this handler still runs for that click.
                if(e.getRawSlot()==49){
                    p.closeInventory();
                }
                // Drops, swaps with the cursor and no-op clicks are always blocked, and nothing is
                // rescheduled.
                if(e.getAction().equals(InventoryAction.NOTHING)||e.getAction().equals(InventoryAction.DROP_ALL_CURSOR)||e.getAction().equals(InventoryAction.DROP_ALL_SLOT)||e.getAction().equals(InventoryAction.DROP_ONE_CURSOR)||e.getAction().equals(InventoryAction.DROP_ONE_SLOT)||e.getAction().equals(InventoryAction.SWAP_WITH_CURSOR)){
                    e.setCancelled(true);
                    return;
                }
                // Every other click starts out cancelled. It is re-allowed if either the clicked
                // item or the cursor is a real item that is not tagged "donotmove" and is not a
                // barrier, glass pane or anvil, so menu decoration stays in place.
                e.setCancelled(true);
                for(ItemStack itemStack : new ArrayList<>(Arrays.asList(e.getCurrentItem(), e.getCursor()))){
                    if(itemStack!=null){
                        if(!itemStack.getType().equals(XMaterial.AIR.parseMaterial())){
                            if(!new NBTItem(itemStack).hasKey("donotmove")){
                                if(!itemStack.getType().equals(XMaterial.BARRIER.parseMaterial())){
                                    if(!itemStack.getType().toString().contains("STAINED_GLASS_PANE")){
                                        if(itemStack.getType()!=XMaterial.ANVIL.parseMaterial()){
                                            e.setCancelled(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Pickups from 29 and 33 are allowed, and from 13 when it holds a result and both
                // inputs are empty.
                if(e.getAction().equals(InventoryAction.PICKUP_ALL)||e.getAction().equals(InventoryAction.PICKUP_ONE)||e.getAction().equals(InventoryAction.PICKUP_HALF)||e.getAction().equals(InventoryAction.PICKUP_SOME)){
                    if(e.getRawSlot()==29||e.getRawSlot()==33||(e.getRawSlot()==13&&!e.getInventory().getItem(e.getSlot()).getType().equals(XMaterial.BARRIER.parseMaterial())&&e.getInventory().getItem(29)==null&&e.getInventory().getItem(33)==null)){
                        e.setCancelled(false);
                    }
                }
                // A preview in 13 cannot be taken while both inputs are still present. The barrier
                // and anvil are put back on the next tick, after this cancelled click has been
                // resolved. A paid result, beside a button without a cost, can always be taken.
                if(e.getInventory().getItem(13)!=null&&(e.getRawSlot()==13&&!e.getInventory().getItem(13).getType().equals(XMaterial.BARRIER.parseMaterial()))&&new NBTItem(e.getInventory().getItem(22)).hasKey("cost")){
                    if(e.getInventory().getItem(29)!=null){
                        if(e.getInventory().getItem(33)!=null){
                            e.setCancelled(true);
                            Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
                                @Override
                                public void run() {
                                    e.getInventory().setItem(13, AdvancedReforge.barrierItem);
                                    e.getInventory().setItem(22, AdvancedReforge.anvilItem);
                                }
                            }, 0);
                        }
                    }
                }
                // Shift-clicks are blocked while 13 is empty.
                if(e.getClick().isShiftClick()){
                    if(e.getInventory().getItem(13)==null){
                        e.setCancelled(true);
                    }
                }
                // When 13 and both inputs are empty, the barrier goes back in at once, so the
                // centre slot is never left blank.
                if(e.getInventory().getItem(13)==null&&e.getInventory().getItem(29)==null&&e.getInventory().getItem(33)==null){
                    e.getInventory().setItem(13, AdvancedReforge.barrierItem);
                }
                // Re-evaluation is always scheduled, whether or not the click was allowed.
                checkItems(e);
            }
        }
    }

    private void checkItems(InventoryClickEvent e){
        // The check runs two ticks later, so the click's item movement has already been applied
        // when the slots are read.
        new BukkitRunnable(){
            public void run(){
                ItemStack left = e.getInventory().getItem(29);
                ItemStack right = e.getInventory().getItem(33);
                ItemType itemType = null;
                ItemType bonusItemType = null;
                // A preview in 13 comes with a cost on the button in 22. An item in 13 beside a plain
                // button is a paid result, and stays until it is taken.
                boolean preview = new NBTItem(e.getInventory().getItem(22)).hasKey("cost");
                boolean paid = !preview&&e.getInventory().getItem(13)!=null&&!e.getInventory().getItem(13).getType().equals(XMaterial.BARRIER.parseMaterial());
                // The item type comes from the material name alone. Armor pieces also set
                // bonusItemType to their slot type, so stones made for one piece, such as helmets,
                // can match them.
                if(left!=null){
                    if(left.getType().toString().contains("SWORD")){
                        itemType = ItemType.Sword;
                    } else if(left.getType().toString().contains("HELMET")||left.getType().toString().contains("CHESTPLATE")||left.getType().toString().contains("LEGGINGS")||left.getType().toString().contains("BOOTS")||left.getType().toString().contains("SKULL_ITEM")){
                        // A skull counts as a helmet when it carries a "setbonus" string or its
                        // display name contains "Helmet". Any other skull is an accessory.
                        if(left.getType()==Material.SKULL_ITEM){
                            ItemStackUtil iSU = new ItemStackUtil(left, left.getItemMeta().getDisplayName());
                            if(iSU.hasString("setbonus")||left.getItemMeta().getDisplayName().contains("Helmet")){
                                itemType = ItemType.Armor;
                                bonusItemType = ItemType.Helmet;
                            } else {
                                itemType = ItemType.Accessory;
                            }
                        } else {
                            if(left.getType().toString().contains("HELMET")){
                                bonusItemType = ItemType.Helmet;
                            }
                            if(left.getType().toString().contains("CHESTPLATE")){
                                bonusItemType = ItemType.Chestplate;
                            }
                            if(left.getType().toString().contains("LEGGINGS")){
                                bonusItemType = ItemType.Leggings;
                            }
                            if(left.getType().toString().contains("BOOTS")){
                                bonusItemType = ItemType.Boots;
                            }
                            itemType = ItemType.Armor;
                        }
                    }
                    if(left.getType()==Material.BOW){
                        itemType = ItemType.Bow;
                    }
                    // This check runs last and overrides earlier ones. Any material whose name
                    // contains "AXE", including pickaxes, becomes a Tool.
                    if(left.getType().toString().contains("AXE")||left.getType().toString().contains("SHOVEL")||left.getType().toString().contains("SPADE")){
                        itemType = ItemType.Tool;
                    }
                }
                boolean stoneFits = false;
                boolean itemOnly = false;
                boolean stoneOnly = false;
                // Stays true unless the stone's ability or rarity requirement rejects the item.
                boolean requirementsMet = true;
                if(right != null){
                    if(left != null){
                        if(new NBTItem(right).hasKey("reforge")){
                            // A stone fits when its "reforgeType" NBT equals either the general
                            // item type or the armor slot type. For example, an iron helmet has
                            // Armor and Helmet, so a stone typed Helmet fits it.
                            if(itemType==ItemType.valueOf(new NBTItem(right).getString("reforgeType"))||bonusItemType==ItemType.valueOf(new NBTItem(right).getString("reforgeType"))){
                                stoneFits = true;
                            }
                        }
                    } else {
                        if(new NBTItem(right).hasKey("reforge")){
                            stoneOnly = true;
                        }
                    }
                } else {
                    if(left != null){
                        itemOnly = true;
                    }
                }
                // New panes take the template panes' meta, so only the colour changes while their
                // names and lore stay.
                ItemMeta rightMeta = AdvancedReforge.stonePane.getItemMeta();
                ItemMeta leftMeta = AdvancedReforge.itemPane.getItemMeta();
                ItemStack rightPane;
                // The stone side turns green when the stone fits or when a stone is there alone.
                // The item side turns green when the stone fits or when an item is there alone.
                // With both slots empty, both sides are red.
                if(!stoneFits&&!stoneOnly){
                    rightPane = new ItemStack(XMaterial.RED_STAINED_GLASS_PANE.parseItem());
                } else {
                    rightPane = new ItemStack(XMaterial.GREEN_STAINED_GLASS_PANE.parseItem());
                }
                ItemStack leftPane;
                if(!stoneFits&&!itemOnly){
                    leftPane = new ItemStack(XMaterial.RED_STAINED_GLASS_PANE.parseItem());
                } else {
                    leftPane = new ItemStack(XMaterial.GREEN_STAINED_GLASS_PANE.parseItem());
                }
                rightPane.setItemMeta(rightMeta);
                leftPane.setItemMeta(leftMeta);
                e.getInventory().setItem(11, leftPane);
                e.getInventory().setItem(12, leftPane);
                e.getInventory().setItem(20, leftPane);
                e.getInventory().setItem(14, rightPane);
                e.getInventory().setItem(15, rightPane);
                e.getInventory().setItem(24, rightPane);
                // With only one input, or none left beside a preview, there is nothing to preview,
                // so the barrier and the plain anvil are shown.
                if(!paid&&(itemOnly||stoneOnly||preview&&!stoneFits)){
                    e.getInventory().setItem(13, AdvancedReforge.barrierItem);
                    e.getInventory().setItem(22, AdvancedReforge.anvilItem);
                }
                // A paid result in 13 is never overwritten, so a preview is only rebuilt while no
                // result is waiting.
                if(stoneFits&&!paid){
                    Rarity r;
                    try {
                        // An item with no "rarity" tag, or one that matches no Rarity value, is
                        // priced and checked as MYTHIC.
                        r = Rarity.valueOf(new NBTItem(left).getString("rarity").toUpperCase());
                    } catch (Exception e) {
                        r = Rarity.MYTHIC;
                    }
                    // The ability requirement only rejects items that have an "ability" tag
                    // different from the stone's. Items without that tag pass.
                    if(!ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).getApplyAbility().equals("")){
                        if(new NBTItem(left).hasKey("ability")){
                            if(!new NBTItem(left).getString("ability").equals(ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).getApplyAbility())){
                                requirementsMet = false;
                            }
                        }
                    }
                    if(!ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).getApplyRarity().equals("")){
                        // applyRarity ends as the required rarity's index, and rarity is the
                        // item's index. The item must therefore rank at or above the requirement.
                        // For example, with the requirement at index 2, an item at index 1 fails
                        // and one at index 2 passes.
                        int applyRarity = 0;
                        // The count stops at the required rarity, so applyRarity equals the number
                        // of Rarity values declared before it.
                        for(Rarity rarity : Rarity.values()){
                            if(rarity.equals(Rarity.valueOf(ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).getApplyRarity().toUpperCase()))){
                                break;
                            }
                            applyRarity++;
                        }
                        int rarity = 0;
                        // Rarity values are distinct, so exactly one index matches r and this loop
                        // finds it.
                        for(int i=0;i<Rarity.values().length;i++){
                            if(Rarity.values()[i].equals(r)){
                                rarity = i;
                            }
                        }
                        if(applyRarity>rarity){
                            requirementsMet = false;
                        }
                    }
                    if(requirementsMet){
                        // The button's lore shows the cost from the stone's costMap for the item's
                        // rarity, formatted by Main.format.
                        ArrayList<String> finalLore = new ArrayList<String>(Arrays.asList("§7Applies the §8"+new NBTItem(right).getString("reforge")+" §7reforge to",
                                "§7the target item.", "", "§7Cost", "§6"+Main.format(ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).costMap.get(r))+" Coins", "", "§eClick to reforge!"));
                        ItemStack is = e.getInventory().getItem(22);
                        ItemMeta isMeta = is.getItemMeta();
                        isMeta.setLore(finalLore);
                        isMeta.setDisplayName("§aReforge Item");
                        is.setItemMeta(isMeta);
                        NBTItem nbtItem = new NBTItem(is);
                        // The cost goes into the button's NBT. This tag is what marks 13 as an
                        // unpaid preview for the pickup, close and payment logic.
                        nbtItem.setInteger("cost", ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).costMap.get(r));
                        e.getInventory().setItem(22, nbtItem.getItem());
                        // Every known reforge prefix, from both the Reforge enum and all stones,
                        // is stripped from the name with its trailing space, so reforging again
                        // replaces the old prefix instead of stacking a second one.
                        String name = left.getItemMeta().getDisplayName();
                        ArrayList<String> lore = left.getItemMeta().getLore()==null ? new ArrayList<String>() : new ArrayList<String>(left.getItemMeta().getLore());
                        for(Reforge reforge : Reforge.values()){
                            name = name==null ? null : name.replace(reforge.getName()+" ", "");
                        }
                        // The bonus lore block of every stone, its header line plus its lines, is
                        // removed, so an earlier stone's bonus text does not remain beside the new
                        // one.
                        for(ReforgeStone s : ReforgeStones.stoneMap.values()){
                            name = name==null ? null : name.replace(s.getName()+" ", "");
                            if(s.bonusLore!=null){
                                ArrayList<String> list = new ArrayList<>(s.bonusLore);
                                list.add(0, s.bonusLoreName);
                                lore.removeAll(list);
                            }
                        }
                        // collapse consecutive empty lore lines
                        for(int i=0;i<lore.size();i++){
                            if(lore.get(i).equals("")){
                                if(i+1<lore.size()&&lore.get(i+1).equals("")){
                                    lore.remove(i--);
                                }
                            }
                        }
                        // Only stones with a non-empty bonusLoreName add their bonus lore to the
                        // preview. Either way the stats come from the stone's rarityMap entry for
                        // the item's rarity.
                        if(!ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).bonusLoreName.equals("")){
                            // The preview is built from a clone, so the item in 29 itself stays
                            // unchanged until payment removes it.
                            e.getInventory().setItem(13, ReforgeUse.changeReforgeLore(left.clone(), left.getItemMeta(), r, new NBTItem(right).getString("reforge"), name, lore, ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).rarityMap.get(r), true, ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).bonusLore, ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).bonusLoreName));
                        } else {
                            e.getInventory().setItem(13, ReforgeUse.changeReforgeLore(left.clone(), left.getItemMeta(), r, new NBTItem(right).getString("reforge"), name, lore, ReforgeStones.stoneMap.get(new NBTItem(right).getInteger("reforgeId")).rarityMap.get(r), false, null, ""));
                        }
                        Player p = (Player) e.getWhoClicked();
                        // Payment happens only when the click that scheduled this was on the anvil
                        // button and the balance covers the cost. Once the item is used up and the
                        // button has no cost, the preview in 13 becomes the result that the pickup and
                        // close handlers hand out.
                        if(e.getRawSlot()==22&&new NBTItem(e.getInventory().getItem(22)).getInteger("cost")<= Main.getInstance().econ.getBalance(p)){
                            // Payment removes the target item, because its reforged copy is
                            // already in 13.
                            e.getInventory().setItem(29, new ItemStack(XMaterial.AIR.parseItem()));
                            // One stone of the stack in 33 is used up.
                            right.setAmount(right.getAmount()-1);
                            e.getInventory().setItem(33, right.getAmount()>0 ? right : new ItemStack(XMaterial.AIR.parseItem()));
                            p.playSound(p.getLocation(), Anvil.use, 100, 1);
                            // The cost is read from the button before the next line replaces the
                            // button with the plain anvil. In the other order there would be no
                            // cost tag left to charge.
                            Main.getInstance().econ.withdrawPlayer(p, new NBTItem(e.getInventory().getItem(22)).getInteger("cost"));
                            // The plain anvil has no cost tag, and that is what turns the preview
                            // in 13 into a paid result that can be picked up or returned on close.
                            e.getInventory().setItem(22, AdvancedReforge.anvilItem);
                        }
                    } else {
                        // When the ability or rarity requirement fails, all six panes turn red,
                        // overriding the colours set above, and no preview or price is shown.
                        rightPane = new ItemStack(XMaterial.RED_STAINED_GLASS_PANE.parseItem());
                        leftPane = new ItemStack(XMaterial.RED_STAINED_GLASS_PANE.parseItem());
                        rightPane.setItemMeta(rightMeta);
                        leftPane.setItemMeta(leftMeta);
                        e.getInventory().setItem(11, leftPane);
                        e.getInventory().setItem(12, leftPane);
                        e.getInventory().setItem(20, leftPane);
                        e.getInventory().setItem(14, rightPane);
                        e.getInventory().setItem(15, rightPane);
                        e.getInventory().setItem(24, rightPane);
                    }
                }
            }
        }.runTaskLater(Main.getInstance(), 2L);
    }

}
