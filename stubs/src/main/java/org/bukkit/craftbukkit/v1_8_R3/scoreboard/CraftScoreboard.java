package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for CraftBukkit's scoreboard, its objectives and scores (stubs/, see README). */
public class CraftScoreboard implements Scoreboard {
    private final List<CraftObjective> objectives = new ArrayList<>();

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        for (CraftObjective o : objectives) {
            if (o.name.equals(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        // The criteria argument is dropped, unlike CraftBukkit, which keeps it on the objective.
        CraftObjective objective = new CraftObjective(name);
        objectives.add(objective);
        return objective;
    }

    @Override
    public Objective getObjective(DisplaySlot slot) {
        for (CraftObjective o : objectives) {
            if (o.slot == slot) return o;
        }
        return null;
    }

    @Override
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (CraftObjective o : objectives) entries.addAll(o.scores.keySet());
        return entries;
    }

    @Override
    public void resetScores(String entry) {
        for (CraftObjective o : objectives) o.scores.remove(entry);
    }

    /** What the sidebar shows: its title, then its entries from the highest score down. */
    public List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        CraftObjective o = (CraftObjective) getObjective(DisplaySlot.SIDEBAR);
        if (o == null) return lines;
        lines.add(o.displayName);
        o.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> lines.add(e.getKey()));
        return lines;
    }

    static class CraftObjective implements Objective {
        private final String name;
        private String displayName;
        private DisplaySlot slot;
        private final Map<String, Integer> scores = new LinkedHashMap<>();

        CraftObjective(String name) {
            this.name = name;
            this.displayName = name;
        }

        @Override public void setDisplayName(String displayName) { this.displayName = displayName; }
        /**
         * Another objective already in this slot keeps it, so getObjective returns the earliest
         * registered; CraftBukkit moves the slot to this objective.
         */
        @Override public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

        @Override
        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }
}
