/*
 * Holds one page: a background drawn first, then an ordered list of child items drawn over it,
 * plus the page width and height. Items go in through add or setItems, and they are drawn, scaled,
 * copied and cache-loaded in list order. clone and duplicate build a new Sketch whose items are
 * each item's duplicate, while the background object is shared, not copied. The page itself
 * answers every hit test with false and ignores move, rotate and two-factor scale calls.
 * loadCaches and dropCaches reach only items that implement ExpensiveResource.
 */
package valrovex.sketch;

import java.util.ArrayList;
import java.util.List;

import mbase.canvas.Canvas;
import mbase.enums.ItemType;
import mbase.model.Point;
import mbase.service.FileService;

import valrovex.background.Background;
import valrovex.common.ExpensiveResource;
import valrovex.common.Item;

public class Sketch extends Item {

	// *** Members
	protected Background background;
	/**
	 * The item picked on this page; it starts null and is only stored and returned here.
	 */
	protected Item selectedItem;

	protected float width;
	protected float height;

	/**
	 * Starts as the sketch itself, so clone gives the copy this sketch as its parent unless
	 * setActive has pointed it elsewhere.
	 */
	protected Sketch active;
	/**
	 * A live list: getItems hands it out and setItems swaps a list in without copying, so callers
	 * share it with this sketch.
	 */
	protected List<Item> items;

	// *** Constructors
	public Sketch(Sketch parent, float width, float height) {
		super(parent);

		this.width = width;
		this.height = height;

		this.active = this;
		this.items = new ArrayList<Item>();
	}

	// *** Manage items

	public void add(Item item) {
		this.items.add(item);
	}
	/**
	 * index follows List.add rules: 0 puts the item first, so it is drawn under all the rest, and
	 * an index past the size throws IndexOutOfBoundsException.
	 */
	public void add(Item item, int index) {
		this.items.add(index, item);
	}

	// *** Overrides
	@Override
	public ItemType type() {
		return null;
	}

	@Override
	public void render(Canvas canvas) {
		// The background must be set before the first render; items paint after it in list order,
		// so later items cover earlier ones.
		this.background.render(canvas);

		for (Item item : items) {
			item.render(canvas);
		}
	}

	@Override
	public Item clone() {
		// The copy's parent is this sketch's active sketch, not its parent; children are copied
		// one by one.
		Sketch created = new Sketch(this.active, this.width, this.height);

		List<Item> createdItems = new ArrayList<Item>();
		for (Item item : this.items) {
			createdItems.add(item.duplicate());
		}

		created.setItems(createdItems);
		created.setBackground(this.background);
		return created;
	}

	/**
	 * Resizes the page and its items by one factor: an 800 by 600 page at ratio 0.5 becomes 400 by
	 * 300, and each item gets the same 0.5.
	 */
	@Override
	public void scale(float ratio) {
		this.width *= ratio;
		this.height *= ratio;

		for (Item item : this.items) {
			item.scale(ratio);
		}
	}

	@Override
	public void moveTo(float x, float y) {
	}

	@Override
	public void move(float deltaX, float deltaY) {
	}

	@Override
	public void rotate(float degree, float centerX, float centerY) {
	}

	@Override
	public void scale(float widthScale, float heightScale) {
	}

	/**
	 * The page itself is never hit or enclosed; these tests answer false for any point.
	 */
	@Override
	public boolean intersected(Point point, float tolerance) {
		return false;
	}

	@Override
	public boolean contains(Point point) {
		return false;
	}

	@Override
	public boolean enclosed(Point startPoint, Point endPoint) {
		return false;
	}

	@Override
	public boolean enclosed(List<Point> points) {
		return false;
	}

	@Override
	public void refreshBoundingBox() {
	}

	/**
	 * Unlike clone, the copy keeps this sketch's parent; items get the same per-item duplicate,
	 * and the background is shared with this sketch.
	 */
	@Override
	public Sketch duplicate() {
		List<Item> createdItems = new ArrayList<Item>();
		for (Item item : this.items) {
			createdItems.add(item.duplicate());
		}

		Sketch created = new Sketch(this.parent, this.width, this.height).setItems(createdItems);
		created.setBackground(this.background);
		return created;
	}


	// *** Caches

	public void loadCaches(FileService fileService) {
		// Stays null until a resource is found, so a page with no ExpensiveResource items starts
		// no threads and does nothing.
		List<ExpensiveResource> resources = null;
		for (Item item : this.items) {
			ExpensiveResource resource = item instanceof ExpensiveResource ? (ExpensiveResource) item : null;
			if (resource != null) {
				if (resources == null) {
					resources = new ArrayList<ExpensiveResource>();
				}

				resources.add(resource);
			}
		}

		// *** join all threads
		if (resources != null) {
			// A single resource loads on the calling thread; two or more each get their own
			// thread, e.g. three resources start three threads, and the method returns only after
			// all are joined.
			if (resources.size() == 1) {
				resources.get(0).loadCache(fileService);
			}
			else {
				List<Thread> threads = new ArrayList<Thread>();
				for (ExpensiveResource resource : resources) {
					Thread thread = new Thread(() -> resource.loadCache(fileService));
					thread.start();
					threads.add(thread);
				}
				for (Thread thread : threads) {
					// An interrupted join is printed, and the loop moves on to join the next
					// thread.
					try {
						thread.join();
					} catch (InterruptedException exception) {
						exception.printStackTrace();
					}
				}
			}

		}
	}

	/**
	 * Drops caches one item at a time on the calling thread, in list order.
	 */
	public void dropCaches() {
		for (Item item : this.items) {
			ExpensiveResource resource = item instanceof ExpensiveResource ? (ExpensiveResource) item : null;
			if (resource != null) {
				resource.dropCache();
			}
		}

	}

	// *** Properties
	public float getWidth() {
		return this.width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return this.height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public Sketch getActive() {
		return active;
	}

	public void setActive(Sketch active) {
		this.active = active;
	}

	public Item getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(Item selectedItem) {
		this.selectedItem = selectedItem;
	}

	public Background getBackground() {
		return this.background;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public List<Item> getItems() {
		return this.items;
	}

	/**
	 * Returns this so a new sketch can be built and filled in one expression, as duplicate does.
	 */
	public Sketch setItems(List<Item> items) {
		this.items = items;

		return this;
	}

}
