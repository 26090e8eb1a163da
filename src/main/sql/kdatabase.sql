BEGIN;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT);
CREATE TABLE _ (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO _ VALUES
(1,'101','<i>adjective</i><br/>1. Introductory; covering only the basics of a subject.',NULL,'#',1),
(2,'24/7','<i>adverb</i><br/>1. At every hour of every day, without a break.',NULL,'#',2),
(3,'3d','<i>adjective</i><br/>1. Having, or seeming to have, three dimensions.',NULL,'#',3),
(4,'4x4','<i>noun</i><br/>1. A vehicle whose engine drives all four wheels.',NULL,'#',4),
(5,'@','<i>symbol</i><br/>1. The at sign, used in e-mail addresses.',NULL,'#',5);
CREATE TABLE a (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO a VALUES
(1,'able','<i>adjective</i><br/>1. Having the skill or power to do something.',NULL,'a',1),
(2,'about','<i>preposition</i><br/>1. On the subject of; concerning.',NULL,'a',2),
(3,'acid','<i>noun</i><br/>1. A sour substance that can eat into metal.',NULL,'a',3),
(4,'apple','<i>noun</i><br/>1. A round fruit with red or green skin and crisp flesh.',NULL,'a',4),
(5,'abandon','<i>verb</i><br/>1. To leave behind for good; to give up.',NULL,'a',5);
CREATE TABLE b (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO b VALUES
(1,'bake','<i>verb</i><br/>1. To cook food with dry heat in an oven.',NULL,'b',1),
(2,'bear','<i>noun</i><br/>1. A large heavy animal with thick fur and strong claws.',NULL,'b',2),
(3,'book','<i>noun</i><br/>1. Printed pages bound together between covers.',NULL,'b',3),
(4,'bread','<i>noun</i><br/>1. A food made by baking a dough of flour and water.',NULL,'b',4);
CREATE TABLE c (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO c VALUES
(1,'cake','<i>noun</i><br/>1. A sweet baked food made of flour, sugar and eggs.',NULL,'c',1),
(2,'camel','<i>noun</i><br/>1. A desert animal with one or two humps on its back.',NULL,'c',2),
(3,'cat','<i>noun</i><br/>1. A small furry animal often kept as a pet.',NULL,'c',3),
(4,'clock','<i>noun</i><br/>1. A device that shows the time.',NULL,'c',4);
CREATE TABLE d (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO d VALUES
(1,'dawn','<i>noun</i><br/>1. The first light of the day.',NULL,'d',1),
(2,'door','<i>noun</i><br/>1. A panel that opens and closes the way into a room.',NULL,'d',2),
(3,'dream','<i>noun</i><br/>1. Pictures and events the mind sees during sleep.',NULL,'d',3),
(4,'dolphin','<i>noun</i><br/>1. A clever sea mammal with a beak-like snout.',NULL,'d',4);
CREATE TABLE e (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO e VALUES
(1,'eagle','<i>noun</i><br/>1. A large bird of prey with keen sight.',NULL,'e',1),
(2,'earth','<i>noun</i><br/>1. The planet we live on; also soil.',NULL,'e',2),
(3,'echo','<i>noun</i><br/>1. A sound heard again as it bounces back.',NULL,'e',3),
(4,'elephant','<i>noun</i><br/>1. A huge grey animal with a long trunk and tusks.',NULL,'e',4);
CREATE TABLE f (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO f VALUES
(1,'fable','<i>noun</i><br/>1. A short story that teaches a lesson, often with animals.',NULL,'f',1),
(2,'farm','<i>noun</i><br/>1. Land used to grow crops or raise animals.',NULL,'f',2),
(3,'frost','<i>noun</i><br/>1. A thin white layer of ice that forms on cold nights.',NULL,'f',3),
(4,'feather','<i>noun</i><br/>1. One of the light growths that cover a bird.',NULL,'f',4);
CREATE TABLE g (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO g VALUES
(1,'game','<i>noun</i><br/>1. An activity played for fun, with rules.',NULL,'g',1),
(2,'giant','<i>noun</i><br/>1. A person or thing of very great size.',NULL,'g',2),
(3,'gold','<i>noun</i><br/>1. A soft yellow precious metal.',NULL,'g',3),
(4,'garden','<i>noun</i><br/>1. A piece of ground where flowers or vegetables grow.',NULL,'g',4);
CREATE TABLE h (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO h VALUES
(1,'hand','<i>noun</i><br/>1. The part of the arm below the wrist, with fingers.',NULL,'h',1),
(2,'honey','<i>noun</i><br/>1. A sweet sticky food that bees make.',NULL,'h',2),
(3,'horse','<i>noun</i><br/>1. A large animal that people ride or use to pull loads.',NULL,'h',3),
(4,'hammer','<i>noun</i><br/>1. A tool with a heavy head for hitting nails.',NULL,'h',4);
CREATE TABLE i (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO i VALUES
(1,'idea','<i>noun</i><br/>1. A thought or plan formed in the mind.',NULL,'i',1),
(2,'image','<i>noun</i><br/>1. A picture or likeness of something.',NULL,'i',2),
(3,'iron','<i>noun</i><br/>1. A strong grey metal; also a tool for pressing clothes.',NULL,'i',3),
(4,'island','<i>noun</i><br/>1. A piece of land with water all around it.',NULL,'i',4);
CREATE TABLE j (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO j VALUES
(1,'jazz','<i>noun</i><br/>1. A style of music with strong rhythm and free playing.',NULL,'j',1),
(2,'joke','<i>noun</i><br/>1. Something said or done to make people laugh.',NULL,'j',2),
(3,'juice','<i>noun</i><br/>1. The liquid pressed from fruit or vegetables.',NULL,'j',3),
(4,'jungle','<i>noun</i><br/>1. A thick tropical forest.',NULL,'j',4);
CREATE TABLE k (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO k VALUES
(1,'kite','<i>noun</i><br/>1. A light frame covered with cloth, flown in the wind.',NULL,'k',1),
(2,'knife','<i>noun</i><br/>1. A tool with a sharp blade for cutting.',NULL,'k',2),
(3,'king','<i>noun</i><br/>1. A man who rules a country by birth.',NULL,'k',3),
(4,'kettle','<i>noun</i><br/>1. A pot with a spout for boiling water.',NULL,'k',4);
CREATE TABLE l (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO l VALUES
(1,'lamp','<i>noun</i><br/>1. A device that gives light.',NULL,'l',1),
(2,'lemon','<i>noun</i><br/>1. A sour yellow fruit.',NULL,'l',2),
(3,'light','<i>noun</i><br/>1. What lets us see; the opposite of darkness.',NULL,'l',3),
(4,'ladder','<i>noun</i><br/>1. A set of steps between two long poles, used to climb.',NULL,'l',4);
CREATE TABLE m (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO m VALUES
(1,'mango','<i>noun</i><br/>1. A sweet tropical fruit with orange flesh.',NULL,'m',1),
(2,'moon','<i>noun</i><br/>1. The body that circles the earth and shines at night.',NULL,'m',2),
(3,'music','<i>noun</i><br/>1. Sounds arranged to be pleasant to hear.',NULL,'m',3),
(4,'mountain','<i>noun</i><br/>1. A very high hill.',NULL,'m',4);
CREATE TABLE n (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO n VALUES
(1,'nest','<i>noun</i><br/>1. A home that a bird builds for its eggs.',NULL,'n',1),
(2,'night','<i>noun</i><br/>1. The dark time between evening and morning.',NULL,'n',2),
(3,'noise','<i>noun</i><br/>1. A loud or unwanted sound.',NULL,'n',3),
(4,'needle','<i>noun</i><br/>1. A thin pointed tool used for sewing.',NULL,'n',4);
CREATE TABLE o (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO o VALUES
(1,'ocean','<i>noun</i><br/>1. A very large area of salt water.',NULL,'o',1),
(2,'olive','<i>noun</i><br/>1. A small oily fruit grown in warm countries.',NULL,'o',2),
(3,'open','<i>adjective</i><br/>1. Not closed or shut.',NULL,'o',3),
(4,'orange','<i>noun</i><br/>1. A round juicy citrus fruit.',NULL,'o',4);
CREATE TABLE p (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO p VALUES
(1,'paint','<i>noun</i><br/>1. A coloured liquid spread on a surface.',NULL,'p',1),
(2,'pearl','<i>noun</i><br/>1. A smooth shiny gem formed inside an oyster.',NULL,'p',2),
(3,'piano','<i>noun</i><br/>1. A large instrument played by pressing keys.',NULL,'p',3),
(4,'pencil','<i>noun</i><br/>1. A thin stick of wood with graphite inside, for writing.',NULL,'p',4);
CREATE TABLE q (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO q VALUES
(1,'quick','<i>adjective</i><br/>1. Moving or done fast.',NULL,'q',1),
(2,'quiet','<i>adjective</i><br/>1. Making little or no noise.',NULL,'q',2),
(3,'quilt','<i>noun</i><br/>1. A thick warm bed cover.',NULL,'q',3),
(4,'question','<i>noun</i><br/>1. A sentence that asks for an answer.',NULL,'q',4);
CREATE TABLE r (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO r VALUES
(1,'rain','<i>noun</i><br/>1. Water falling from the clouds in drops.',NULL,'r',1),
(2,'river','<i>noun</i><br/>1. A large stream of water flowing to the sea.',NULL,'r',2),
(3,'robot','<i>noun</i><br/>1. A machine that can do tasks by itself.',NULL,'r',3),
(4,'rabbit','<i>noun</i><br/>1. A small animal with long ears that lives in burrows.',NULL,'r',4);
CREATE TABLE s (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO s VALUES
(1,'salt','<i>noun</i><br/>1. A white mineral used to flavour food.',NULL,'s',1),
(2,'snow','<i>noun</i><br/>1. Soft white flakes of frozen water.',NULL,'s',2),
(3,'storm','<i>noun</i><br/>1. Bad weather with strong wind and rain.',NULL,'s',3),
(4,'spider','<i>noun</i><br/>1. A small creature with eight legs that spins webs.',NULL,'s',4);
CREATE TABLE t (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO t VALUES
(1,'table','<i>noun</i><br/>1. A piece of furniture with a flat top on legs.',NULL,'t',1),
(2,'tiger','<i>noun</i><br/>1. A big wild cat with orange fur and black stripes.',NULL,'t',2),
(3,'tree','<i>noun</i><br/>1. A tall plant with a wooden trunk and branches.',NULL,'t',3),
(4,'thunder','<i>noun</i><br/>1. The loud noise that follows lightning.',NULL,'t',4);
CREATE TABLE u (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO u VALUES
(1,'uncle','<i>noun</i><br/>1. The brother of your father or mother.',NULL,'u',1),
(2,'unit','<i>noun</i><br/>1. A single thing or a fixed amount used to measure.',NULL,'u',2),
(3,'urge','<i>verb</i><br/>1. To push someone hard to do something.',NULL,'u',3),
(4,'umbrella','<i>noun</i><br/>1. A folding cover held over the head against rain.',NULL,'u',4);
CREATE TABLE v (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO v VALUES
(1,'vase','<i>noun</i><br/>1. A container for cut flowers.',NULL,'v',1),
(2,'voice','<i>noun</i><br/>1. The sound made when speaking or singing.',NULL,'v',2),
(3,'valley','<i>noun</i><br/>1. Low land between hills or mountains.',NULL,'v',3),
(4,'violin','<i>noun</i><br/>1. A stringed instrument played with a bow.',NULL,'v',4);
CREATE TABLE w (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO w VALUES
(1,'wall','<i>noun</i><br/>1. A side of a building or room.',NULL,'w',1),
(2,'whale','<i>noun</i><br/>1. A very large sea mammal.',NULL,'w',2),
(3,'wind','<i>noun</i><br/>1. Air moving across the earth.',NULL,'w',3),
(4,'window','<i>noun</i><br/>1. An opening in a wall, filled with glass.',NULL,'w',4);
CREATE TABLE x (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO x VALUES
(1,'xenon','<i>noun</i><br/>1. A heavy gas with no colour, used in bright lamps.',NULL,'x',1),
(2,'xylem','<i>noun</i><br/>1. The tissue that carries water up through a plant.',NULL,'x',2),
(3,'xylophone','<i>noun</i><br/>1. An instrument of wooden bars struck with hammers.',NULL,'x',3);
CREATE TABLE y (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO y VALUES
(1,'yard','<i>noun</i><br/>1. A unit of length of three feet.',NULL,'y',1),
(2,'year','<i>noun</i><br/>1. A period of twelve months.',NULL,'y',2),
(3,'yeast','<i>noun</i><br/>1. A fungus used to make bread rise.',NULL,'y',3),
(4,'yellow','<i>adjective</i><br/>1. Of the colour of lemons or butter.',NULL,'y',4);
CREATE TABLE z (_id INTEGER PRIMARY KEY AUTOINCREMENT,suggest_text_1 TEXT,suggest_text_def TEXT,favorite TEXT,char TEXT,suggest_intent_data_id INTEGER);
INSERT INTO z VALUES
(1,'zero','<i>noun</i><br/>1. The number 0; nothing at all.',NULL,'z',1),
(2,'zinc','<i>noun</i><br/>1. A bluish-white metal used to coat iron.',NULL,'z',2),
(3,'zone','<i>noun</i><br/>1. An area set apart for a purpose.',NULL,'z',3),
(4,'zigzag','<i>noun</i><br/>1. A line that turns sharply one way and then the other.',NULL,'z',4);
COMMIT;
