// The host's runtime: loads the mod as Forge would, runs one client with its integrated server,
// and carries out the console's actions (run) one line at a time. Everything players see is
// printed and kept in LOG.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;

public final class Game {
    public static final EventBus MOD = new EventBus(), FORGE = new EventBus();
    public static final List<String> LOG = new ArrayList<>();
    public static final List<Class<?>> MESSAGES = new ArrayList<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new LinkedHashMap<>();
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static int light = 15;
    public static MinecraftServer server;
    public static List<String> hud = new ArrayList<>(), render = new ArrayList<>();

    private static final List<World> WORLDS = new ArrayList<>();
    private static final List<ServerPlayer> PLAYERS = new ArrayList<>();
    private static final Map<String, Body> BODIES = new HashMap<>();
    private static final Map<String, Integer> PERMISSIONS = new HashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?>> BAKED = new HashMap<>();
    private static final List<Runnable> TASKS = new ArrayList<>();
    private static final ClientLevel CLIENT_LEVEL = new ClientLevel();
    private static ServerPlayer client;

    private Game() {}

    public static void say(String line) {
        System.out.println(line);
        LOG.add(line);
    }

    public static void later(Runnable task) { TASKS.add(task); }

    public static World worldOf(Level level) {
        if (level instanceof ClientLevel) return worldOf(client.m_9236_());
        return WORLDS.stream().filter(w -> w.level == level).findFirst().orElseThrow();
    }

    /** The ServerPlayer whose client this is, or null before anyone joins. */
    public static ServerPlayer clientServerPlayer() { return client; }

    // ---------------------------------------------------------------- loading

    /** Loads the mod as Forge does, then starts the server. */
    public static void start() throws IOException, ReflectiveOperationException, URISyntaxException {
        var toml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("no META-INF/mods.toml on the classpath");
        String modId;
        try (InputStream in = toml.openStream()) {
            // Only the first modId is read, so a mods.toml listing several mods loads just one,
            // where Forge loads each.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = m.group(1);
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();

        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, Game.class.getClassLoader()));
            }
        }
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("no @Mod(\"" + modId + "\") class"));
        modClass.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Every annotated class is registered whatever its modid or dist setting, where Forge
            // skips subscribers meant for another mod or side.
            if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD : FORGE).register(c);
        }

        MethodHandles.lookup().ensureInitialized(Items.class);
        MethodHandles.lookup().ensureInitialized(Blocks.class);
        MOD.post(new Fill());
        MOD.post(new RegisterKeyMappingsEvent(KEY_MAPPINGS));
        MOD.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS));
        MOD.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(LAYERS);
        RENDERERS.forEach((type, provider) -> BAKED.put(type, provider.create(context)));

        WORLDS.add(new World(OVERWORLD, 0));
        Path dimensions = root.resolve("data");
        if (Files.isDirectory(dimensions)) try (Stream<Path> files = Files.walk(dimensions)) {
            for (Path p : files.filter(f -> f.getParent().getFileName().toString().equals("dimension") && f.toString().endsWith(".json")).sorted().toList()) {
                // Only files directly inside a dimension folder count, keyed by file name;
                // Minecraft also accepts nested folders as path segments of the id.
                String ns = p.getParent().getParent().getFileName().toString(), path = p.getFileName().toString().replace(".json", "");
                WORLDS.add(new World(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(ns, path)), WORLDS.size()));
            }
        }
        server = new MinecraftServer(WORLDS, PLAYERS);
        FORGE.post(new RegisterCommandsEvent(COMMANDS));
        say("loaded " + modId + " (" + modClass.getName() + "); levels: " + WORLDS.stream().map(w -> w.key.toString()).toList());
    }

    // ---------------------------------------------------------------- the tick

    public static void tick() {
        List<Runnable> tasks = new ArrayList<>(TASKS);
        TASKS.clear();
        tasks.forEach(Runnable::run);
        Minecraft mc = Minecraft.m_91087_();
        // Client and server tick on one thread here, the server's whole tick falling between the
        // client's START and END, where Minecraft runs its integrated server on a thread of its
        // own.
        FORGE.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        FORGE.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
        for (World w : WORLDS) {
            w.time++;
            FORGE.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, w.level));
            for (Entity e : List.copyOf(w.entities)) {
                if (!w.entities.contains(e)) continue;
                if (e instanceof Player p) FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                e.m_8119_();
                if (e instanceof Player p) FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
                w.touch(e);
            }
            w.entities.removeIf(e -> !e.m_6084_() && !(e instanceof Player));
            FORGE.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, w.level));
        }
        FORGE.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        if (mc.f_91074_ != null) {
            FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, mc.f_91074_));
            mc.f_91074_.f_19797_++; // the client ticks its player: its count goes up as the server's does
            mc.f_91074_.tickCount++;
            FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, mc.f_91074_));
        }
        FORGE.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        frame(mc);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void frame(Minecraft mc) {
        hud = new ArrayList<>();
        render = new ArrayList<>();
        if (mc.f_91074_ == null) return;
        FORGE.post(new RenderGuiOverlayEvent.Post(new GuiGraphics(hud)));
        for (Entity e : CLIENT_LEVEL.m_104735_()) {
            EntityRenderer renderer = BAKED.get(e.getType());
            if (renderer == null) continue;
            Frame frame = new Frame(e);
            // Every entity gets the same fixed packed-light value here, where Minecraft works it
            // out for each entity from the level.
            renderer.m_7392_(e, e.m_146908_(), 1.0f, new PoseStack(), frame, 15728880);
            render.add(frame.toString());
        }
    }

    // ---------------------------------------------------------------- the console

    /** Carries out one console line. */
    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.m_91087_();
        switch (a[0]) {
            case "join" -> join(a[1], a.length > 2 && a[2].equals("op"));
            case "leave" -> {
                ServerPlayer p = player(a[1]);
                FORGE.post(new PlayerEvent.PlayerLoggedOutEvent(p));
                worldOf(p.m_9236_()).remove(p);
                PLAYERS.remove(p);
                if (p == client) { client = null; mc.f_91074_ = mc.player = null; mc.f_91073_ = null; }
                say(p + " left the game");
            }
            case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick(); }
            case "cmd" -> command(player(a[1]), line.trim().split("\\s+", 3)[2]);
            case "chat" -> {
                ServerPlayer p = player(a[1]);
                ServerChatEvent chat = new ServerChatEvent(p, Component.m_237113_(line.trim().split("\\s+", 3)[2]));
                if (!FORGE.post(chat)) for (ServerPlayer r : PLAYERS) r.m_213846_(Component.m_237113_("<" + p + "> " + chat.getMessage().getString()));
            }
            case "key" -> {
                int code = a[1].equals("SPACE") ? 32 : a[1].equals("LEFT_ALT") ? 342 : a[1].length() == 1 ? a[1].charAt(0) : -1;
                if (code < 0) throw new IllegalArgumentException("unknown key " + a[1]);
                Input.set(InputConstants.Type.KEYSYM, code, a[2].equals("down"));
                FORGE.post(new InputEvent.Key(code, a[2].equals("down") ? 1 : 0));
            }
            case "mouse" -> {
                int button = a[1].equals("right") ? 1 : 0;
                Input.set(InputConstants.Type.MOUSE, button, a[2].equals("down"));
                FORGE.post(new InputEvent.MouseButton(button, a[2].equals("down") ? 1 : 0));
            }
            case "attack" -> { // the attack packet goes out, then the client's own attack, then the server's
                Entity target = entity(a[1]);
                FORGE.post(new AttackEntityEvent(mc.f_91074_, target));
                if (!FORGE.post(new AttackEntityEvent(client, target)) && target instanceof LivingEntity l)
                    l.m_6469_(new DamageSources().m_269075_(client), 1);
            }
            case "screen" -> mc.f_91080_ = a[1].equals("open") ? new Screen() : null;
            case "use" -> {
                Item item = client.m_21205_().m_41720_();
                if (client.m_36335_().isOnCooldown(item)) { say("[" + client + "] " + item + " is cooling down"); return; }
                item.m_7203_(CLIENT_LEVEL, mc.f_91074_, InteractionHand.MAIN_HAND);
                item.m_7203_(client.m_9236_(), client, InteractionHand.MAIN_HAND);
            }
            case "interact" -> {
                Entity target = entity(a[1]);
                if (!FORGE.post(new PlayerInteractEvent.EntityInteract(mc.f_91074_, target)))
                    FORGE.post(new PlayerInteractEvent.EntityInteract(client, target));
            }
            case "hurt" -> player(a[1]).m_6469_(a.length > 4 ? new DamageSources().m_269075_(player(a[4])) : new DamageSources().m_269264_(),
                    Float.parseFloat(a[2]));
            case "tp" -> player(a[1]).teleportTo(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            case "give" -> BODIES.get(a[1]).items.set(0, new ItemStack(Names.get(a[2], Item.class), a.length > 3 ? Integer.parseInt(a[3]) : 1));
            case "drop" -> {
                Level level = here();
                level.m_7967_(new ItemEntity(level, Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
                        new ItemStack(Names.get(a[4], Item.class), a.length > 5 ? Integer.parseInt(a[5]) : 1)));
            }
            case "setblock" -> here().m_7731_(pos(a, 1), Names.get(a[4], Block.class).m_49966_(), 3);
            case "light" -> light = Integer.parseInt(a[1]);
            case "power" -> worldOf(here()).power.put(pos(a, 1), Integer.parseInt(a[4]));
            case "sneak" -> BODIES.get(a[1]).shift = a[2].equals("on");
            case "sprint" -> BODIES.get(a[1]).sprint = a[2].equals("on");
            case "water" -> BODIES.get(a[1]).water = a[2].equals("on");
            case "xp" -> player(a[1]).f_36078_ = Integer.parseInt(a[2]);
            case "status" -> status(player(a[1]));
            case "entities" -> WORLDS.forEach(w -> w.entities.forEach(e -> say(e + " in " + w.key + " at " + e.m_20182_())));
            case "blocks" -> {
                int[] n = Arrays.stream(a, 1, 7).mapToInt(Integer::parseInt).toArray();
                say("blocks: " + worldOf(here()).count(n[0], n[1], n[2], n[3], n[4], n[5]));
            }
            case "hud" -> hud.forEach(Game::say);
            case "render" -> render.forEach(Game::say);
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    private static void join(String name, boolean op) {
        Body body = new Body();
        body.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        body.onGround = true;
        ServerLevel overworld = server.m_129880_(OVERWORLD);
        ServerPlayer p = new ServerPlayer(server, overworld, body, name);
        BODIES.put(name, body);
        // An op gets permission level 2 here, where a vanilla server's default op level is 4.
        PERMISSIONS.put(name, op ? 2 : 0);
        worldOf(overworld).add(p);
        PLAYERS.add(p);
        if (client == null) {
            client = p;
            Minecraft mc = Minecraft.m_91087_();
            mc.f_91074_ = mc.player = new LocalPlayer(CLIENT_LEVEL, body, name);
            mc.f_91073_ = CLIENT_LEVEL;
        }
        say(name + " joined the game");
    }

    private static void command(ServerPlayer p, String command) {
        try {
            COMMANDS.execute(command.startsWith("/") ? command.substring(1) : command, new CommandSourceStack(p, PERMISSIONS.get(p.toString())));
        } catch (IllegalArgumentException e) {
            say("[" + p + "] error: " + e.getMessage());
        }
    }

    private static void status(ServerPlayer p) {
        say("[" + p + "] health " + p.m_21223_() + "/" + p.m_21233_() + ", pos " + p.m_20182_() + ", motion " + p.m_20184_()
                + ", mode " + p.gameMode.getGameModeForPlayer() + ", dim " + p.m_9236_().m_46472_() + (p.isOnFire() ? ", on fire" : ""));
        Body b = BODIES.get(p.toString());
        say("[" + p + "] effects: " + b.effects.values());
        say("[" + p + "] attributes: " + b.attributes.values());
        say("[" + p + "] main hand: " + p.m_21205_() + ", xp level " + p.f_36078_ + " (" + p.getExperiencePoints() + " points), " + p.getFoodData());
    }

    public static ServerPlayer player(String name) {
        return PLAYERS.stream().filter(p -> p.toString().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no player " + name));
    }

    /** A player by name, or any entity by its id. */
    private static Entity entity(String target) {
        if (target.matches("\\d+")) {
            for (World w : WORLDS) for (Entity e : w.entities) if (e.m_19879_() == Integer.parseInt(target)) return e;
        }
        return player(target);
    }

    /** The level the console's block and item actions apply to: the client player's, else the overworld. */
    private static Level here() { return client != null ? client.m_9236_() : server.m_129880_(OVERWORLD); }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }
}
